/*
 * Reacts to a change in the order-type radio group by updating the fragment for delivery, pickup
 * or dine-in. Each branch follows the same sequence: let the fragment update its order-type
 * buttons, give the checked button a white-tinted icon at its start edge, the light font and
 * all-caps text, then call changeOrderType with the matching type. Any other checked id, including
 * -1 when the group is cleared, does nothing.
 */
package app.menu2

import android.graphics.Color
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quadadex.R
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType

class OrderTypeCheckListener(private val fragment: NewMenuHomePageFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Loaded once per change and shared by all three branches; null when the fragment has no
        // context, in which case the button's typeface is set to null and falls back to the
        // default.
        val fontFamily = this@OrderTypeCheckListener.fragment.context?.let {
            ResourcesCompat.getFont(it, R.font.kanit_light)
        }
        //it's not used in the new menu.
        val cCode = AppPreferences.getCartKey()
        when (checkedId) {
            R.id.deliveryButton -> {
                // The checked button is styled after updateOrderTypeButtons, so these values
                // replace whatever that call set on it.
                this@OrderTypeCheckListener.fragment.updateOrderTypeButtons(
                    OrderType.DELIVERY
                )
                // Without a context the drawable is null, and passing null below clears the
                // button's start icon instead of setting one.
                val db = this@OrderTypeCheckListener.fragment.context?.let {
                    ContextCompat.getDrawable(
                        it, R.drawable.delivery_white_icon
                    )
                }
                db?.setTint(Color.WHITE)

                // The relative variant places the icon at the start edge, left in left-to-right
                // layouts and right in right-to-left ones.
                this@OrderTypeCheckListener.fragment.binding.includedLayout.deliveryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    db,
                    null,
                    null,
                    null
                )
                this@OrderTypeCheckListener.fragment.binding.includedLayout.deliveryButton.typeface =
                    fontFamily
                this@OrderTypeCheckListener.fragment.binding.includedLayout.deliveryButton.isAllCaps =
                    true

                // changeOrderType runs last in every branch, after the button already shows the
                // new type.
                this@OrderTypeCheckListener.fragment.changeOrderType(OrderType.DELIVERY)

            }
            R.id.pickup_button -> {
                this@OrderTypeCheckListener.fragment.updateOrderTypeButtons(
                    OrderType.PICKUP
                )
                val pb = this@OrderTypeCheckListener.fragment.context?.let {
                    ContextCompat.getDrawable(
                        it, R.drawable.pickup_white_icon
                    )
                }
                pb?.setTint(Color.WHITE)

                this@OrderTypeCheckListener.fragment.binding.includedLayout.pickupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pb, null, null, null
                )
                this@OrderTypeCheckListener.fragment.binding.includedLayout.pickupButton.typeface =
                    fontFamily
                this@OrderTypeCheckListener.fragment.binding.includedLayout.pickupButton.isAllCaps =
                    true

                this@OrderTypeCheckListener.fragment.changeOrderType(OrderType.PICKUP)

            }
            R.id.dineInButton -> {
                this@OrderTypeCheckListener.fragment.updateOrderTypeButtons(
                    OrderType.DINE_IN
                )
                val db = this@OrderTypeCheckListener.fragment.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.subway_white
                    )
                }
                db?.setTint(Color.WHITE)

                this@OrderTypeCheckListener.fragment.binding.includedLayout.dineInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    db,
                    null,
                    null,
                    null
                )
                this@OrderTypeCheckListener.fragment.binding.includedLayout.dineInButton.setTypeface(
                    fontFamily
                )
                this@OrderTypeCheckListener.fragment.binding.includedLayout.dineInButton.isAllCaps =
                    true

                this@OrderTypeCheckListener.fragment.changeOrderType(OrderType.DINE_IN)

            }
        }
    }
}
