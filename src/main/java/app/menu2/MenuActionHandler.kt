/*
 * Packs several menu-screen reactions behind one callback that takes a single untyped argument,
 * choosing among them by the integer type given at construction. The argument must suit the type,
 * or its cast throws: an order-type string for 0, a MainActivity for 1, 2, 3 and the default
 * branch, while 4 and 5 ignore it. The branches write flags, listeners and dialogs into the shared
 * fragment and MainActivity, where other handlers such as RewardDialogResultCallback and
 * refreshMenu later read them.
 */
package app.menu2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.quadadex.R
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.MenuPresenter
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import helpers.ActivityHelper

class MenuActionHandler(private val fragment: NewMenuHomePageFragment, private val type: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A non-string argument throws ClassCastException here; null passes the cast.
                val type = OrderType.fromString(p1 as String?)
                // Flags the order-type change on the shared fragment, a flag that refreshMenu also
                // reads.
                this@MenuActionHandler.fragment.orderTypeChanged = true
                AppPreferences.getCartKey()
                this@MenuActionHandler.fragment.activity?.let {
                    ActivityHelper.withMainActivity(it as? MainActivity) { activity: MainActivity ->
                        activity.onLocationUpdated()
                    }
                }

                // A saved elvetro car is kept only while the order type is elvetro.
                if (AppPreferences.getInstance().orderType != OrderType.ELVETRO)
                    AppPreferences.getInstance().saveElvetroCar(null)

                // Falls back to an empty store id when no cart key is saved, so the extra is never
                // null.
                val storeId = AppPreferences.getCartKey() ?: ""
                val navActivity = Intent(
                    this@MenuActionHandler.fragment.activity,
                    NavigationActivity::class.java
                )
                navActivity.putExtra("navigation", R.id.locationPage)
                navActivity.putExtra("selectedOrderType", type.value)
                navActivity.putExtra("fromCart", false)
                navActivity.putExtra("checkout", false)
                navActivity.putExtra("storeId", storeId)
                // With the fragment detached, activity is null and nothing starts, though the flag
                // and preference changes above still apply.
                this@MenuActionHandler.fragment.activity?.startActivity(navActivity)
            }
            1 -> {
                // RewardDialogResultCallback type 0 passes this handler to
                // ActivityHelper.withMainActivity after an OK result.
                val activity = p1 as MainActivity
                activity.setupLanguageButtons()
                activity.mainPresenter.loadOrderHistory()
                fragment.menuLoaded = true
                fragment.loadMenu()
                // The recreate runs 300 ms later in the fragment's lifecycle scope, so if the
                // fragment is destroyed first the coroutine is cancelled and no recreate happens.
                fragment.lifecycleScope.launch {
                    delay(300)
                    activity.recreate()
                }
            }
            2 -> {
                (p1 as MainActivity).let {
                    val wasDismissed = it.forceLocationDismissed
                    it.forceLocationDismissed = false
                }
            }
            // This branch and the default one differ only in the FragmentClickHandler type they
            // install: 0 here, 1 there.
            3 -> {
                (p1 as MainActivity).setOrderTypeListener(FragmentClickHandler(fragment, 0))
            }
            4 -> {
                // Types 4 and 5 run identical steps; the new sheet is kept in pendingOrder, where
                // RewardDialogResultCallback later finds and dismisses it.
                val rewards = (fragment.menuPresenter as MenuPresenter).rewardObjectiveList
                RewardsBottomSheet()
                fragment.pendingOrder =
                    RewardsBottomSheet().apply {
                        this.rewards = rewards as List<RewardObjective>
                        listener = fragment
                    }
                // Showing commits a transaction, which throws on a destroyed manager; in that case
                // the sheet stays in pendingOrder unshown.
                if (!fragment.parentFragmentManager.isDestroyed) {
                    fragment.pendingOrder!!.show(
                        fragment.parentFragmentManager,
                        RewardsBottomSheet::class.java.simpleName
                    )
                }
            }
            5 -> {
                val rewards = (fragment.menuPresenter as MenuPresenter).rewardObjectiveList
                RewardsBottomSheet()
                fragment.pendingOrder =
                    RewardsBottomSheet().apply {
                        this.rewards = rewards as List<RewardObjective>
                        listener = fragment
                    }
                if (!fragment.parentFragmentManager.isDestroyed) {
                    fragment.pendingOrder!!.show(
                        fragment.parentFragmentManager,
                        RewardsBottomSheet::class.java.simpleName
                    )
                }
            }
            else -> (p1 as MainActivity).let {
                it.setOrderTypeListener(FragmentClickHandler(fragment, 1))
            }
        }
    }
}
