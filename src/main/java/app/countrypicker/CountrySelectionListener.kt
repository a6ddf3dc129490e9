/*
 * Receives the chosen country's name rather than its position.
 */
package app.countrypicker

/** Told which entry of the country list was chosen. */
interface CountrySelectionListener {
    fun onCountrySelected(name: String)
}
