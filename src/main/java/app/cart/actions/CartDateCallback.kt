/*
 * Keeps the fragment's pickerDate in step with the picker by reading the binding's datePicker.date
 * rather than the callback's arguments, so code 11 of CartClickHandler sees the latest choice.
 */
package app.cart.actions

import com.quadadex.cart.views.CartFragment
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import sorting.comparators.MainActivityBinding

class CartDateCallback(private val cartFragment: CartFragment) : SingleDateAndTimePicker.OnDateChangedListener {
    override fun onDateChanged(displayed: String?, date: java.util.Date?) {
        cartFragment.pickerDate = (cartFragment.binding.details as MainActivityBinding).datePicker.date
    }
}
