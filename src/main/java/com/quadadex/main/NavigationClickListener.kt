/*
 * Handles a click either by handing it to the activity's back handling or by opening a cart-style
 * screen from whichever tab the activity reports through requestedNavigationId. On the cart path,
 * the menu-only flag from the AppPreferences singleton gates everything. One branch per tab then
 * looks up a tab-specific navigation id on the NavController's current destination, confirms that
 * its target resolves in the surrounding graph and navigates with a two-flag Bundle. The five
 * branches differ only in the id they use and in whether isBranchPreselected comes from the stored
 * "PreselectedBranch" preference or is fixed to false.
 */
package com.quadadex.main

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences

/**
 * Kind 0 navigates back; any other kind opens the cart from the currently selected tab,
 * unless the application is configured as menu-only.
 */
class NavigationClickListener(private val activity: NavigationActivity, private val kind: Int) : View.OnClickListener {

    /**
     * Reads kind, fixed at construction, so one listener instance always takes the same path; the
     * clicked view v plays no part in the result.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Delegates to the activity's own back handling, so any back logic NavigationActivity
            // applies also runs on this click.
            0 -> activity.onBackPressed()
            else -> {
                // Checked before the analytics call, so a menu-only application records no
                // "view_cart" event and never reaches any navigation below.
                if (!AppPreferences.getInstance().getApplication().attributes.menuOnly) {
                    // The ?. call drops the event without error when no tracker has been set.
                    AnalyticsHolder.tracker?.trackEvent("view_cart")
                    // Branches on the tab the activity says is selected; any id not listed reaches
                    // the empty else, so the click ends after the analytics event with no
                    // navigation.
                    when (activity.requestedNavigationId) {
                        // Pickup tab: both flags are false here, whatever the stored branch
                        // preference says.
                        R.id.pickupOrderFragment -> {
                            val navController = activity.navController
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                // getAction returns null when the current destination has no
                                // action under this id, and the click then does nothing more; for
                                // example, tapping while a screen without that action is showing
                                // leaves the user where they are.
                                val action = currentDestination.getAction(R.id.pickupOrderPlaceFragment)
                                if (action != null) {
                                    // A destination that is itself a NavGraph is searched
                                    // directly; any other destination is checked against the graph
                                    // that contains it, and a destination with no parent gives
                                    // null and stops navigation.
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    // A destination id of 0 means the action leads nowhere.
                                    // Navigation also proceeds only when graph.findNode returns non-null,
                                    // which keeps navigate from being called with a target it
                                    // cannot resolve.
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        // The two keys are the arguments handed to the target;
                                        // isFromPromotions is false on every path in this
                                        // listener.
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", false)
                                        bundle.putBoolean("isFromPromotions", false)
                                        // Passing null NavOptions lets the controller use the
                                        // options declared on the action itself.
                                        navController.navigate(R.id.pickupOrderPlaceFragment, bundle, null)
                                    }
                                }
                            }
                        }
                        // Rewards tab: same checks and fixed false flags as the pickup branch,
                        // with rewardsPlaceFragment as the id.
                        R.id.rewardsFragment -> {
                            val navController = activity.navController
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                val action = currentDestination.getAction(R.id.rewardsPlaceFragment)
                                if (action != null) {
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", false)
                                        bundle.putBoolean("isFromPromotions", false)
                                        navController.navigate(R.id.rewardsPlaceFragment, bundle, null)
                                    }
                                }
                            }
                        }
                        // Store-category tab: the first branch whose isBranchPreselected follows
                        // the stored preference; it targets storeLocationFragment.
                        R.id.storeCategoryFragment -> {
                            val navController = activity.navController
                            // Defaults to false when the "PreselectedBranch" key is absent, so the
                            // target then opens without a preselected branch.
                            val isBranchPreselected = AppPreferences.getInstance().preferences.getBoolean("PreselectedBranch", false)
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                val action = currentDestination.getAction(R.id.storeLocationFragment)
                                if (action != null) {
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", isBranchPreselected)
                                        bundle.putBoolean("isFromPromotions", false)
                                        navController.navigate(R.id.storeLocationFragment, bundle, null)
                                    }
                                }
                            }
                        }
                        // Store tab: navigates by the action id actionStoreToCart rather than a
                        // fragment id; for example, with "PreselectedBranch" stored as true the
                        // target receives isBranchPreselected=true and isFromPromotions=false.
                        R.id.storeFragment -> {
                            val navController = activity.navController
                            val isBranchPreselected = AppPreferences.getInstance().preferences.getBoolean("PreselectedBranch", false)
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                val action = currentDestination.getAction(R.id.actionStoreToCart)
                                if (action != null) {
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", isBranchPreselected)
                                        bundle.putBoolean("isFromPromotions", false)
                                        navController.navigate(R.id.actionStoreToCart, bundle, null)
                                    }
                                }
                            }
                        }
                        // Store-home tab: identical to the store branch except for the action id
                        // actionStoreHomeToCart.
                        R.id.storeHomeFragment -> {
                            val navController = activity.navController
                            val isBranchPreselected = AppPreferences.getInstance().preferences.getBoolean("PreselectedBranch", false)
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                val action = currentDestination.getAction(R.id.actionStoreHomeToCart)
                                if (action != null) {
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", isBranchPreselected)
                                        bundle.putBoolean("isFromPromotions", false)
                                        navController.navigate(R.id.actionStoreHomeToCart, bundle, null)
                                    }
                                }
                            }
                        }
                        // Store-menu tab: identical to the store branch except for the action id
                        // actionStoreMenuToCart.
                        R.id.storeMenuFragment -> {
                            val navController = activity.navController
                            val isBranchPreselected = AppPreferences.getInstance().preferences.getBoolean("PreselectedBranch", false)
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null) {
                                val action = currentDestination.getAction(R.id.actionStoreMenuToCart)
                                if (action != null) {
                                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                    val destinationId = action.destinationId
                                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                        val bundle = Bundle()
                                        bundle.putBoolean("isBranchPreselected", isBranchPreselected)
                                        bundle.putBoolean("isFromPromotions", false)
                                        navController.navigate(R.id.actionStoreMenuToCart, bundle, null)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
