package app.activities

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface VpnSplashInjector
