/*
 * Keeps the spinner, its dial-code adapter and the fragment's selectedCountryIndex in step when a
 * country is picked, then re-checks the submit button against the current phone text.
 */
package app.auth.otp

import android.view.View
import android.widget.AdapterView
import app.country.CountryDialCodeAdapter

class CountrySpinnerListener(private val presenter: OtpVerificationFragment, private val adapter: CountryDialCodeAdapter) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    presenter.selectedCountryIndex = position
    presenter.binding?.countrySpinner?.setSelection(position)
    adapter.selectedCountry = presenter.selectedCountryIndex; adapter.notifyDataSetChanged()
    OtpVerificationFragment.updateSubmitState(presenter, presenter.binding?.phoneNumberInput?.text.toString())
  }
  override fun onNothingSelected(parent: AdapterView<*>?) {}
}
