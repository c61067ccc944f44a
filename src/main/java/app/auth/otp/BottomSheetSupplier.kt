/*
 * Supplies objects for the nationality bottom sheet on demand. Kind 0 yields the dialog's
 * bottom-sheet behavior, and any other kind yields a fresh country flag adapter with an empty
 * country list and selectedCountry set to -1.
 */
package app.auth.otp

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.country.CountryFlagAdapter

internal class BottomSheetSupplier(private val owner: NationalityBottomSheetFragment, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // The cast throws unless the dialog exists and is a BottomSheetDialog.
            0 -> return (owner.dialog as BottomSheetDialog).behavior
            else -> {
                // Throws if the fragment is not attached, before any adapter is built.
                owner.requireActivity()
                val adapter = CountryFlagAdapter().apply {
                    countries = emptyList()
                    selectedCountry = -1
                }
                return adapter
            }
        }
    }
}
