/*
 * Handles clicks for MenuFragment2, with the action number fixed at construction choosing one of
 * four behaviors. Action 0 records the current tab's category and opens the store list in
 * NavigationActivity. Action 1 leaves the search mode, action 2 enters it, and any other value
 * opens the add-store screen unless the app is menu only. Action 2 does nothing while frameA is
 * already shown, and action 1 does nothing while it is hidden. Action 0 and the default cast the
 * presenter to MenuPresenter, so any other presenter type throws ClassCastException.
 */
package app.menu2

import android.content.Intent
import android.view.View
import app.listeners.ActivityActionLambda
import com.quadadex.R
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.MenuPresenter
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType
import helpers.ActivityHelper

class ClickDispatcher(val owner: MenuFragment2, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = owner
        when (action) {
            0 -> {
                fragment.languageChanged = true
                fragment.currentLanguage = AppPreferences.getCartKey()
                val category =
                    (fragment.menuPresenter as MenuPresenter).getCategoryAt(fragment.currentTabPosition)
                val name = category?.id
                // Holds the id of the category at the current tab, or an empty string when there
                // is none.
                fragment.pendingSearchQuery = name ?: ""
                val activity = fragment.activity
                if (activity != null) {
                    ActivityHelper.withMainActivity(activity as? MainActivity, ActivityActionLambda(1, 11))
                }
                // Despite the name, this is true when the order type is not ELVETRO (reference
                // comparison), and then the saved elvetro car is cleared.
                val isElveTro = AppPreferences.getInstance().getOrderType() !== OrderType.ELVETRO
                if (isElveTro) {
                    AppPreferences.getInstance().saveElvetroCar(null)
                }

                // An absent cart key becomes an empty storeId extra.
                val storeId: String = AppPreferences.getCartKey() ?: ""
                val navIntent = Intent(fragment.activity, NavigationActivity::class.java)
                navIntent.putExtra("navigation", R.id.storeListFragment)
                // The order type value is sent as selectedOrderType only when a store is already
                // selected.
                if (fragment.hasStoreSelected) {
                    navIntent.putExtra("selectedOrderType", AppPreferences.getInstance().getOrderType().value)
                }
                navIntent.putExtra("fromCart", false)
                navIntent.putExtra("checkout", false)
                navIntent.putExtra("storeId", storeId)
                fragment.activity?.startActivity(navIntent)
            }
            1 -> {
                val binding = fragment.binding
                if (binding.frameA.visibility == View.VISIBLE) {
                    fragment.setAppBarDraggable(true)
                    binding.infoRow.visibility = View.GONE
                    binding.footerFrame.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    // While isPending is set, only the tab bar and bag state are restored, and the
                    // app bar, frameA, the field's text and the card width stay as they are.
                    // isPending is then cleared, so the next tap does the full close.
                    if (!fragment.isPending) {
                        binding.appBar.setExpanded(true, true)
                        binding.frameA.visibility = View.GONE
                        binding.inputField.visibility = View.GONE
                        fragment.fadeBanner(false)
                        // If reading the dimension or animating fails, the error is printed and
                        // skipped, so the field is still cleared below.
                        try {
                            fragment.activity?.let { safeActivity ->
                                val targetWidth =
                                    safeActivity.resources.getDimensionPixelSize(R.dimen.home_search_edittext_width)
                                fragment.animateWidth(targetWidth, false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        binding.inputField.setText("")
                    }
                    fragment.animateBag(false)
                    fragment.isPending = false
                }
            }
            2 -> {
                val binding = fragment.binding
                if (binding.frameA.visibility != View.VISIBLE) {
                    binding.inputField.setText("")
                    binding.frameA.visibility = View.VISIBLE
                    binding.inputField.visibility = View.VISIBLE
                    binding.appBar.setExpanded(false, true)
                    // The target is the parent's width from its last measure pass. Action 1
                    // reverses this back to the fixed search width dimension.
                    val width = ((binding.cardB.parent as View).measuredWidth)
                    fragment.animateWidth(width, true)
                    fragment.fadeBanner(true)
                }
            }
            else -> {
                if (!AppPreferences.getInstance().getAppConfig().attributes.menuOnly) {
                    val navIntent = Intent(fragment.activity, NavigationActivity::class.java)
                    navIntent.putExtra("navigation", R.id.addStore)
                    // isBranchPreselected carries the presenter's locationForced flag.
                    navIntent.putExtra(
                        "isBranchPreselected",
                        (fragment.menuPresenter as MenuPresenter).locationForced
                    )
                    fragment.activity?.startActivity(navIntent)
                }
            }
        }
    }

}
