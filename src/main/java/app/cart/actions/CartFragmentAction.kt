/*
 * Runs one of several cart-screen steps chosen by an integer code. Code 0 resets the coupon entry
 * area and cancels the loyalty transaction. Code 1 moves the cursor in the code field. Codes 2 and
 * 3 hand CartActions codes 9 and 7 to ActivityHelper when the fragment has an activity. Code 4 and
 * every higher code open a menu item linked to a stored coupon or campaign, through the same
 * guarded navigation. These two navigation branches differ in where the menu item comes from and
 * in the last flag passed to MiscUtils.create.
 */
package app.cart.actions

import android.view.View
import androidx.navigation.NavGraph
import app.util.MiscUtils
import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuItem
import helpers.ActivityHelper
import app.databinding.HomeScreenBinding
import android.widget.EditText
import android.widget.TextView

/**
 * action picks the branch in run. Any value other than 0 to 4, including negatives, falls to the
 * else branch.
 */
class CartFragmentAction(val fragment: CartFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                (fragment.binding.home as HomeScreenBinding).apply {
                    detailLabelF.visibility = View.GONE
                    dividerBottom.visibility = View.GONE
                    (stateHolder.content as View).visibility = View.GONE
                    frameOverlay.visibility = View.GONE
                    // Failures are caught and printed so the rest of the reset still runs: hiding
                    // contentLayout and clearing the field.
                    try {
                        fragment.cartPresenter.cancelLoyaltyTransaction()
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                    }
                    contentLayout.visibility = View.GONE
                    // Leaves the code field empty, visible and enabled, hides and empties the
                    // panel text, and sets the root label to the translated "apply_code" text,
                    // with "APPLY CODE" as the fallback.
                    stateHolder.apply {
                        (details as EditText).setText("")
                        (details as EditText).visibility = View.VISIBLE
                        (panel as TextView).visibility = View.GONE
                        (panel as TextView).text = ""
                        (details as EditText).isEnabled = true
                        (root as TextView).text = AppPreferences.getInstance().translateOrDefault("apply_code", "APPLY CODE")
                    }
                }
            }
            1 -> {
                val editText = (fragment.binding.home as HomeScreenBinding).stateHolder.details as EditText;
                // Places the cursor after the last character. A null text gives position 0.
                editText.setSelection(editText.text?.length ?: 0);
            }
            2 -> {
                // Runs only when activity is non-null. If the activity is not a BaseActivity, the
                // safe cast passes null to runWithActivity.
                fragment.activity?.let { ActivityHelper.runWithActivity(it as? BaseActivity, CartActions(fragment, 9)) }
            }
            3 -> {
                // The flag is cleared before CartActions code 7 is scheduled.
                fragment.checkoutInProgress = false
                fragment.activity?.let { ActivityHelper.runWithActivity(it as? BaseActivity, CartActions(fragment, 7)) }
            }
            4 -> {
                // open linked menu item
                var menuItem: MenuItem? = null
                // couponToAdd takes precedence over campaignToAdd. If both are null, menuItem
                // stays null and nothing happens.
                if (AppPreferences.getInstance().couponToAdd != null) {
                    menuItem = AppPreferences.getInstance().couponToAdd.menuItem
                } else if (AppPreferences.getInstance().campaignToAdd != null){
                    menuItem = AppPreferences.getInstance().campaignToAdd.menuItem
                }
                // A null or empty id skips navigation entirely.
                if (menuItem != null && !menuItem.id.isNullOrEmpty()) {
                    val navController = MiscUtils.findNavController( fragment )
                    // The arguments are the menu item id, -1, true and false. The else branch
                    // passes true as the last flag.
                    val directions =
                            MiscUtils.create( menuItem.id, -1, true, false )
                    // navigate only when the current destination knows the action (id 2131361866) and its target exists
                    if (navController != null) {
                        val destination = navController.currentDestination
                        if (destination != null) {
                            val navAction = destination.getAction(2131361866)
                            if (navAction != null) {
                                // If the current destination is itself a graph, it is searched
                                // directly. Otherwise its parent is searched, and a null parent
                                // skips navigation.
                                val graph = if (destination is NavGraph) destination else destination.parent
                                val destinationId = navAction.destinationId
                                // A destinationId of 0 or a node missing from the graph means no
                                // call to navigate, so it is never asked to reach a target the
                                // graph lacks.
                                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                    navController.navigate(2131361866, directions.toBundle(), null)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // open linked menu item
                var menuItem: MenuItem? = null
                // Each source needs both of its values set. For example, if couponCode is set but
                // couponMenuItem is null, and campaignPromo and campaignPromotionMenuItem are both
                // set, the campaign menu item is used.
                if (AppPreferences.getInstance().couponCode != null && AppPreferences.getInstance().couponMenuItem != null) {
                    menuItem = AppPreferences.getInstance().couponMenuItem
                } else if (AppPreferences.getInstance().campaignPromo != null && AppPreferences.getInstance().campaignPromotionMenuItem != null){
                    menuItem = AppPreferences.getInstance().campaignPromotionMenuItem
                }
                if (menuItem != null && !menuItem.id.isNullOrEmpty()) {
                    val navController = MiscUtils.findNavController( fragment )
                    // The last flag here is true, where code 4 passes false.
                    val directions =
                            MiscUtils.create( menuItem.id, -1, true, true )
                    // navigate only when the current destination knows the action (id 2131361866) and its target exists
                    if (navController != null) {
                        val destination = navController.currentDestination
                        if (destination != null) {
                            val navAction = destination.getAction(2131361866)
                            if (navAction != null) {
                                val graph = if (destination is NavGraph) destination else destination.parent
                                val destinationId = navAction.destinationId
                                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                    navController.navigate(2131361866, directions.toBundle(), null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
