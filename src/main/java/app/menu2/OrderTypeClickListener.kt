package app.menu2

import android.view.View
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.OrderTypeMenus

/**
 * Click listener that dismisses the order type dialog and reports the chosen order type.
 */
class OrderTypeClickListener(
    /** Owner fragment. */
    val it: OrderTypeDialog,
    /** Bound item. */
    val orderTypeMenus: OrderTypeMenus,
    /** Click-handler selector. */
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both selectors behave the same way. The dialog is dismissed first, then the callback
        // receives the menu's type string.
        when (type) {
            OrderTypeClickListener.TYPE_PARENT_500 -> { it.dismiss(); it.callback.invoke(orderTypeMenus.type) }
            else -> { it.dismiss(); it.callback.invoke(orderTypeMenus.type) }
        }
    }

    companion object {
        const val TYPE_PARENT_500: Int = 0
        const val TYPE_PARENT_552: Int = 1
    }
}
