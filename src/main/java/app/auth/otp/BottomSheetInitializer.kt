/*
 * Supplies CountryPickerSheet's lazy values. Kind 0 reads the behavior of the sheet's dialog, so
 * that dialog must already exist; other kinds build an empty, unselected CountryCodeAdapter.
 */
package app.auth.otp

import app.country.CountryCodeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetInitializer(private val fragment: CountryPickerSheet, private val kind: Int) : () -> Any? {
  override fun invoke() = when (kind) {
    0 -> (fragment.dialog as BottomSheetDialog).behavior
    else -> CountryCodeAdapter().apply {
      fragment.requireActivity()
      countries = emptyList()
      selectedCountry = -1
    }
  }
}
