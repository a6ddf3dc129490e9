package prefs

import androidx.preference.Preference

/** Gives a preference's summary line. */
interface ServerListAdapter {
    fun getSummary(preference: Preference): CharSequence?
}
