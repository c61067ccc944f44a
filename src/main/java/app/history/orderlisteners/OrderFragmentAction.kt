/*
 * Runs one of several actions on an order screen, chosen by kind. Kind 0 logs a Firebase Analytics
 * "refund" event describing the order's menu items and total. It then fetches remote config and
 * hands a PurchaseEvent the same items as its completion listener. Kind 1 schedules UiUpdateTask
 * with kind 2 on the UI thread. Kinds 2, 3, 4 and any other value restyle the note field's text
 * color and background from resource ids.
 */
package app.history.orderlisteners

import app.analytics.facebook.PurchaseEvent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.quadadex.base.BaseActivity
import com.quadadex.history.views.OrderFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tasks.UiUpdateTask

class OrderFragmentAction(val fragment: OrderFragment, val kind: Int) : (Any) -> Unit {

    /**
     * Every branch casts context to BaseActivity, so any other argument type throws
     * ClassCastException.
     */
    override fun invoke(context: Any) {
        when (kind) {
            0 -> {
                val activity = context as BaseActivity
                val items = fragment.ordersPresenter.menuItems
                val total = fragment.orderTotal

                // Firebase "refund" event with one bundle per ordered item
                val itemList = ArrayList<Bundle>()
                // Each menu item becomes its own Bundle with id, name in the current LocaleHelper
                // language, price and quantity widened to Long.
                for (item in items) {
                    val bundle = Bundle()
                    bundle.putString("item_id", item.id)
                    bundle.putString("item_name", item.getName(LocaleHelper.getInstance().language))
                    bundle.putDouble("price", item.attributes.price)
                    bundle.putLong("quantity", item.attributes.quantity.toLong())
                    itemList.add(bundle)
                }

                val bundle = Bundle()
                // Currency comes from the stored concept; value is the fragment's order total, the
                // same total passed to PurchaseEvent.
                bundle.putString("currency", AppPreferences.getInstance().concept.currencyCode)
                bundle.putDouble("value", total)
                bundle.putParcelableArrayList("items", itemList)

                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                // The event name "refund" is sent as written, with the item bundles under "items".
                firebaseAnalytics.logEvent("refund", bundle)
                val orderItems = fragment.ordersPresenter.menuItems
                val orderTotal = fragment.orderTotal
                val appExecutors = FirebaseRemoteConfig.getInstance()
                val orderplaced = PurchaseEvent(
                    appExecutors, activity, orderItems,
                    orderTotal
                )
                // addOnCompleteListener fires whether fetchAndActivate succeeds or fails, so
                // PurchaseEvent runs in both cases.
                appExecutors.fetchAndActivate().addOnCompleteListener(orderplaced)
            }
            1 -> {
                run {
                    val fragment1 = fragment
                    val activity = context as BaseActivity
                    // runOnUiThread runs the task at once if already on the UI thread; otherwise
                    // it posts the task to the UI thread's queue.
                    activity.runOnUiThread(
                        UiUpdateTask(
                            2,
                            activity,
                            fragment1
                        )
                    )
                }
            }
            2 -> {
                val activity = context as BaseActivity
                // Kind 2 and the else branch apply the same color and drawable pair.
                fragment.binding.noteValue.setTextColor(ContextCompat.getColor(activity, 2131100914))
                fragment.binding.noteValue.background = ContextCompat.getDrawable(activity, 2131230956)
            }
            3 -> {
                val activity = context as BaseActivity
                // Kind 3 uses its own color and drawable pair.
                fragment.binding.noteValue.setTextColor(ContextCompat.getColor(activity, 2131099678))
                fragment.binding.noteValue.background = ContextCompat.getDrawable(activity, 2131230954)
            }
            4 -> {
                val activity = context as BaseActivity
                // Kind 4 uses a third pair; kinds 3 and 4 are the only branches that differ.
                fragment.binding.noteValue.setTextColor(ContextCompat.getColor(activity, 2131099841))
                fragment.binding.noteValue.background = ContextCompat.getDrawable(activity, 2131230955)
            }
            else -> {
                val activity = context as BaseActivity
                fragment.binding.noteValue.setTextColor(ContextCompat.getColor(activity, 2131100914))
                fragment.binding.noteValue.background = ContextCompat.getDrawable(activity, 2131230956)
            }
        }
    }
}
