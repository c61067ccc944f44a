package app.cart.actions

import com.quadadex.cart.views.CartFragment
import picker.DatePickerCallback
import sorting.comparators.MainActivityBinding

class CartDateCallback(private val cartFragment: CartFragment) : DatePickerCallback {
    /**
     * Copies the picker's date on every selection so scheduling reads the latest choice.
     */
    override fun onDateSelected() {
        cartFragment.pickerDate = (cartFragment.binding.mainBinding as MainActivityBinding).datePicker.date
    }
}
