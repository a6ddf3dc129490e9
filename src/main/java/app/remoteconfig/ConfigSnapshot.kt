package app.remoteconfig

import org.json.JSONObject

/** An activated remote-config snapshot: the config values and, per key, their personalization metadata. */
class ConfigSnapshot(
    val configValues: JSONObject,
    val personalizationMetadata: JSONObject
)
