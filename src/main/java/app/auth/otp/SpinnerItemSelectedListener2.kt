/*
 * Handles item selection for one of two country spinners in the sign-up fragment. Variant 0 drives
 * the nationality spinner and any other value drives the residence spinner. On each selection it
 * stores the position in a shared Ref box, applies it to that spinner and marks it on the
 * CountryNameAdapter.
 */
package app.auth.otp

import android.view.View
import android.widget.AdapterView
import app.country.CountryNameAdapter
import kotlin.jvm.internal.Ref

internal  class SpinnerItemSelectedListener2(

    private val spinnerPosition: Ref.IntRef,

    private val fragment: SignUpFragment,

    private val nameAdapter: CountryNameAdapter,

    private val variant: Int) : AdapterView.OnItemSelectedListener {

    private fun resetSpinnerOne(parent: AdapterView<*>?) {

    }

    private fun resetSpinnerTwo(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // Both branches do the same steps and differ only in which spinner of the fragment's
        // binding they update, which must exist when this runs.
        when (variant) {
            0 -> {
                spinnerPosition.element = position
                fragment._bi!!.nationalitySpinner.setSelection(spinnerPosition.element)
                nameAdapter.selectedPosition = spinnerPosition.element
                // Redraws the rows so the adapter shows the new selectedPosition.
                nameAdapter.notifyDataSetChanged()
            }
            else -> {
                spinnerPosition.element = position
                fragment._bi!!.residenceSpinner.setSelection(spinnerPosition.element)
                nameAdapter.selectedPosition = spinnerPosition.element
                nameAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (variant) {
            0 -> resetSpinnerOne(parent)
            else -> resetSpinnerTwo(parent)
        }
    }
}
