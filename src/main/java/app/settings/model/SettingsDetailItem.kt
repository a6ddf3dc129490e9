package app.settings.model

/** One settings row. featured is true only for the "more_features" rows and is never read. */
data class SettingsDetailItem(
    val icon: Int,
    val titleKey: String,
    val isArrowEnable: Boolean,
    val isDividerEnable: Boolean,
    val featured: Boolean,
    val tintColor: Int?,
    val headerKey: String
)
