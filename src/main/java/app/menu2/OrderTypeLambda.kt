/*
 * Runs one of three single-argument callbacks for the menu fragment, chosen by kind. Kind 0 makes
 * the main activity the cart listener, kind 1 handles a chosen order type, and any other kind
 * posts a cart-label update to the UI thread. Order-type handling first updates fragment state and
 * preferences, then starts NavigationActivity with the order type's value and a store id.
 */
package app.menu2

import android.content.Intent
import app.listeners.ActivityActionLambda
import helpers.ActivityHelper
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.MenuPresenter
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType

class OrderTypeLambda(private val owner: MenuFragment2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity: MainActivity = p1 as MainActivity
                owner.cartListener = activity
                return Unit
            }
            1 -> {
                val orderType: OrderType = p1 as OrderType
                owner.languageChanged = true
                // currentLanguage is filled from the cart key, which is the same value sent below
                // as the storeId extra.
                owner.currentLanguage = AppPreferences.getCartKey()
                val menuPresenter: MenuPresenter = owner.menuPresenter as MenuPresenter
                val position = owner.currentTabPosition
                val category = menuPresenter.getCategoryAt(position)
                val str = category?.id
                // If there is no category at the current tab, the pending search falls back to an
                // empty string.
                val query: String = str ?: ""
                owner.pendingSearchQuery = query
                val activity = owner.activity
                // A detached fragment skips this block. A host that is not a MainActivity reaches
                // the helper as null through the safe cast.
                if (activity != null) {
                    ActivityHelper.withActivity(activity as? MainActivity, ActivityActionLambda(1, 9))
                }
                // This checks the saved order type, not the orderType argument; any type other
                // than elvetro clears the saved car.
                if (AppPreferences.getInstance().getOrderType() !== OrderType.ELVETRO) {
                    AppPreferences.getInstance().saveElvetroCar(null)
                }
                val s2 = AppPreferences.getCartKey()
                val storeId: String = s2 ?: ""
                val intent = Intent(owner.activity, NavigationActivity::class.java)
                intent.putExtra("navigation", 2131363335)
                intent.putExtra("selectedOrderType", orderType.value)
                intent.putExtra("fromCart", false)
                intent.putExtra("checkout", false)
                intent.putExtra("storeId", storeId)
                val context = owner.activity
                // If the fragment has been detached by now, activity is null and no screen is
                // started. The preference changes above have already been made by this point.
                context?.startActivity(intent)
                return Unit
            }
            else -> {
                val baseActivity: BaseActivity = p1 as BaseActivity
                baseActivity.runOnUiThread(DelayedMenuTask(owner, DelayedMenuTask.STEP_UPDATE_CART_LABEL))
                return Unit
            }
        }
    }
}
