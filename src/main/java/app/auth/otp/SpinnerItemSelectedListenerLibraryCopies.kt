package app.auth.otp

import androidx.appcompat.widget.SearchView
import widget.AutoCompleteOwner

/**
 * Branches moved verbatim out of SpinnerItemSelectedListener.onItemSelected (kind 7 and the
 * default kind): AppCompat's own item-selected listeners (the auto-complete popup's list
 * selection and SearchView's private suggestion handler), which only library code constructs.
 */
internal object SpinnerItemSelectedListenerLibraryCopies {
    fun onItemSelected(target: Any?, kind: Int, position: Int) {
        when (kind) {
            7 -> {
                // -1 is AdapterView's invalid position; the popup is left untouched then.
                if (position != -1) {
                    val popup = (target as AutoCompleteOwner).popup
                    if (popup != null) {
                        popup.setListSelectionHidden(false)
                    }
                }
            }

            else -> (target as SearchView).p(position)
        }
    }
}
