/*
 * A single method that maps a preference to the text shown under it, or to null.
 */
package prefs

import androidx.preference.Preference

/** Gives a preference's summary line. */
interface SummaryProvider {
    fun getSummary(preference: Preference): CharSequence?
}
