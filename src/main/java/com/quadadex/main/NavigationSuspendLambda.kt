/*
 * Navigates for the bottom navigation item stored in activity.selectedMenuItemId and runs on the
 * main thread, where MainStartupSuspendLambda invokes it. Two groups of item ids navigate by
 * destination id, but only when the current destination has a matching action whose target is in
 * the current graph. Every other id navigates by name to "cartFragment" through NavigationHelper.
 */
package com.quadadex.main

import android.os.Bundle
import androidx.navigation.NavGraph
import navigation.NavigationHelper

/**
 * Navigates for the bottom navigation item selected in [MainActivity]; runs on the main
 * thread from [MainStartupSuspendLambda].
 */
class NavigationSuspendLambda(
    private val activity: MainActivity,
) {
    operator fun invoke() {
        // The item id is read when invoke runs, not when the object is built.
        when (activity.selectedMenuItemId) {
            2131363325 -> {
                val navController = activity.navController
                val destId = 2131361881
                val args = Bundle()
                navController.currentDestination?.let { currentDest ->
                    val navAction = currentDest.getAction(destId)
                    if (navAction != null) {
                        val currentGraph = currentDest as? NavGraph ?: currentDest.parent
                        val actionDestId = navAction.destinationId
                        if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                            // This target alone gets arguments: both flags are set to false before
                            // navigating.
                            args.putBoolean("isBranchPreselected", false)
                            args.putBoolean("isFromPromotions", false)
                            navController.navigate(destId, args, null)
                        }
                    }
                }
            }
            // Both item ids lead to the same destination, with an empty Bundle and no NavOptions.
            2131362765, 2131363328 -> {
                val navController = activity.navController
                val destId = 2131361899
                val args = Bundle()
                navController.currentDestination?.let { currentDest ->
                    val navAction = currentDest.getAction(destId)
                    if (navAction != null) {
                        val currentGraph = currentDest as? NavGraph ?: currentDest.parent
                        val actionDestId = navAction.destinationId
                        if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                            navController.navigate(destId, args, null)
                        }
                    }
                }
            }
            else -> NavigationHelper.navigate(activity.navController, "cartFragment")
        }
    }
}
