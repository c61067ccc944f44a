package app.country

/**
 * Told which row of a country list (CountryCodeAdapter, CountryFlagAdapter) was tapped.
 */
interface CountrySelectionListener {
    fun onCountrySelected(position: Int)
}
