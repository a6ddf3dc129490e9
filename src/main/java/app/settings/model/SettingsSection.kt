/*
 * A mutable section holder that starts with an empty title and no rows.
 */
package app.settings.model

/** One settings section: its title and its rows. */
class SettingsSection {
    var title: String = ""
    var items: List<SettingsDetailItem> = emptyList()
}
