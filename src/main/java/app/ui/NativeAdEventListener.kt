package app.ui

import app.contract.Registry

/** The default registry of MultiRoleWrapper kind 17. */
class NativeAdEventListener : Registry
