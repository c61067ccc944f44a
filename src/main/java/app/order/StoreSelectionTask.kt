/*
 * Applies a chosen store to the order. It saves the order type and elvetro car according to the
 * screen's mode and logs the selection when the stored type is pickup or dine-in. It then
 * refreshes the fragment's order type.
 */
package app.order

import helpers.ActivityHelper
import views.ViewUtils
import com.quadadex.base.BaseActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import java.util.HashMap

internal class StoreSelectionTask(
    private val fragment: OrderTypeFragment,
    private val store: Store,
    private val errorMessage: String) : Runnable {
    override fun run() {
        if (true) {
            val pref = AppPreferences.getInstance()
            // Outside dine-in, ELVETRO is saved only when the elvetro layout is visible and a
            // car is stored; otherwise it is PICKUP and the car is cleared. Dine-in clears the car
            // but keeps the stored type.
            if (!fragment.isDineInMode) {
                if (ViewUtils.isVisible(fragment.binding.elvetroLayout) && AppPreferences.getInstance().elvetroCar != null) {
                    pref.saveOrderType(OrderType.ELVETRO)
                } else {
                    pref.saveOrderType(OrderType.PICKUP)
                    pref.saveElvetroCar(null)
                }
            } else {
                pref.saveElvetroCar(null)
            }
            val map = HashMap<String, String>()
            // The stored type is read back after saving, so in dine-in mode the type stored
            // earlier decides which key is logged; an ELVETRO type leaves the map empty and logs
            // no event.
            if (AppPreferences.getInstance().orderType == OrderType.PICKUP) {
                map["Pickup"] = store.attributes.getName(LocaleHelper.getInstance().language)
            } else if (AppPreferences.getInstance().orderType == OrderType.DINE_IN) {
                map["DineIn"] = store.attributes.getName(LocaleHelper.getInstance().language)
            }
            if (!map.isEmpty()) {
                fragment.logEvent("OrderTypeSelection", map, "", 0.0)
            }
            // Refreshing comes last, so the fragment sees the saved type and the cleared car.
            fragment.refreshOrderType()
        } else {
            fragment.activity?.let {
                ActivityHelper.withBaseActivity(it as? BaseActivity) { activity -> activity?.showAlertDialog(store.attributes.getName(LocaleHelper.getInstance().getCurrentLanguage()), errorMessage) }
            }
        }
    }
}
