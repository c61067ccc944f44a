/*
 * Adjusts a host activity's toolbar, drawer, footer and dialogs each time a NavController reports
 * a new destination, choosing the work by the kind value. Kind 0 hands everything to
 * CountriesActivity.initListener. Kind 1 reconfigures a MainActivity per destination id and
 * records that id in selectedMenuItemId and isOnHomeTab. Any other kind reconfigures a
 * NavigationActivity in the same way. Each branch casts host with as, so a host that does not
 * match its kind throws ClassCastException on the first destination change.
 */
package com.quadadex.country

import android.graphics.Color
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.MainClickListener
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import viewext.gone
import viewext.visible
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Updates the host activity's toolbar, drawer and footer when the navigation destination changes.
 * [kind] selects the host: 0 for [CountriesActivity], 1 for [MainActivity], anything else for [NavigationActivity].
 */
class DestinationChangedListener(
    val host: BaseActivity,
    val kind: Int
) : NavController.OnDestinationChangedListener {
    /**
     * Runs on every destination change, including the start destination. Each branch reads only
     * the destination id and label, so the same id always produces the same toolbar state apart
     * from the forceLocationHandled flag.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (kind) {
            0 -> CountriesActivity.initListener(host as CountriesActivity, controller, destination, arguments)
            1 -> {
                val main = host as MainActivity
                main.binding.cartFooter.gone()
                main.dismissDialogs()

                //Change Title
                val translatedTitle = AppPreferences.getInstance().getTranslations(destination.label.toString())
                main.setToolbarTitle(translatedTitle)

                // selectedMenuItemId still holds the previous destination here, because it is
                // overwritten just below. Leaving 2131363312 or 2131363324 for any other
                // destination therefore calls updateAccountUi.
                if (main.selectedMenuItemId == 2131363312 || main.selectedMenuItemId == 2131363324) {
                    main.updateAccountUi()
                }

                main.selectedMenuItemId = destination.id
                // Only 2131363325 sets the home flag. The other ids in the unlocked home branch
                // below leave it false.
                main.isOnHomeTab = destination.id == 2131363325
                // The text button and schedule are hidden on every change. Only the 2131363322 and
                // 2131363336 branch shows the text button again, so it never stays visible after
                // leaving those screens.
                main.binding.dunkinMainToolbar.setTextButtonVisible(false)
                main.binding.dunkinMainToolbar.setScheduleVisible(false)
                // Every branch sets the drawer lock mode. Only the home group unlocks it, so the
                // drawer can be opened only on those destinations.
                when (destination.id) {
                    2131362765,
                    2131363328 -> {
                        // The order-type listener is replaced with a new MainClickListener on each
                        // entry to these two destinations.
                        main.setOrderTypeListener(MainClickListener(main, 23))
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        main.showEmptyState()
                        main.binding.dunkinMainToolbar.setMenuVisible(true)
                        main.binding.dunkinMainToolbar.setTitleStyle(false)
                        main.binding.dunkinMainToolbar.setBackVisible(true)
                        main.binding.dunkinMainToolbar.setCartVisible(true)
                    }
                    2131362768, 2131363340 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        main.binding.cartFooter.gone()
                        main.binding.dunkinMainToolbar.apply {
                            setMenuVisible(false)
                            setTitleStyle(true)
                            // Set toolbar and container to white
                            toolbar?.setBackgroundColor(Color.WHITE)
                            toolbarContainer?.setBackgroundColor(Color.WHITE)

                            // The safe calls skip the tint entirely when the toolbar has no
                            // context, and skip each part when the back button or page title is
                            // null.
                            context?.let { ctx ->
                                backButton?.let { btn ->
                                    DrawableCompat.setTint(
                                        btn.drawable,
                                        ContextCompat.getColor(ctx, 2131099823)
                                    )
                                }
                                pageTitle?.apply {
                                    setTextColor(
                                        ContextCompat.getColor(ctx, 2131099823)
                                    )
                                }
                            }
                            setCartVisible(false)
                        }
                    }

                    2131363314 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        main.binding.dunkinMainToolbar.setMenuVisible(false)
                        main.binding.dunkinMainToolbar.setTitleStyle(true)
                        main.binding.dunkinMainToolbar.setCartVisible(false)
                    }

                    2131363319 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    }

                    2131363322, 2131363336 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        main.binding.dunkinMainToolbar.setMenuVisible(false)
                        main.binding.dunkinMainToolbar.setTitleStyle(true)
                        // Both ids show the close button, but only 2131363322 keeps the cart
                        // visible.
                        main.binding.dunkinMainToolbar.setCartVisible(destination.id == 2131363322)
                        main.binding.dunkinMainToolbar.setTextButtonVisible(true)
                        main.binding.dunkinMainToolbar.setTextButtonLabel(AppPreferences.getInstance().getTranslations("close", "Close"))
                        // The label comes from the "close" translation, with "Close" passed as the
                        // second argument.
                        main.binding.dunkinMainToolbar.setTextButtonListener(MainClickListener(main, 24))
                    }

                    // the subscription home (mode 2) is the home too
                    com.quadadex.R.id.nav_subscription_home,
                    2131363325, 2131363343 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        // The second when block below also calls showEmptyState for every
                        // destination whose toolbar stays visible.
                        if (destination.id == 2131363325) main.showEmptyState()
                        main.binding.dunkinMainToolbar.setMenuVisible(true)
                        main.binding.dunkinMainToolbar.setTitleStyle(false)
                        main.binding.dunkinMainToolbar.setCartVisible(true)
                    }

                    2131363341 -> {
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        main.binding.dunkinMainToolbar.setMenuVisible(false)
                        main.binding.dunkinMainToolbar.setTitleStyle(true)
                        main.binding.dunkinMainToolbar.setCartVisible(false)
                    }
                    else -> {
                        main.binding.dunkinMainToolbar.setMenuVisible(false)
                        main.binding.dunkinMainToolbar.setTitleStyle(true)
                        main.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        val destinationId = destination.id
                        // The back button is left unchanged for 2131363318
                        if (destinationId != 2131363318) {
                            // The && binds tighter than ||, so this reads as (2131363335 and
                            // forceLocationHandled) or 2131363323. For example, 2131363335 with
                            // the flag true hides the back button and clears the flag, while the
                            // same id with the flag false shows the back button. For 2131363323
                            // the flag is cleared whatever its value.
                            if (destinationId == 2131363335 && main.forceLocationHandled || destinationId == 2131363323) {
                                main.forceLocationHandled = false
                                main.binding.dunkinMainToolbar.setBackVisible(false)
                            } else {
                                main.binding.dunkinMainToolbar.setBackVisible(true)
                            }
                        }
                    }
                }
                // This runs after the per-destination setup, so it has the last word on toolbar
                // visibility. The toolbar is gone for 2131363312, 2131363316 and 2131363324, and
                // is otherwise made visible with showEmptyState called.
                when (destination.id) {
                    2131363312,
                    2131363316,
                    2131363324 -> main.binding.dunkinMainToolbar.gone()
                    else -> {
                        main.binding.dunkinMainToolbar.visible()
                        main.showEmptyState()
                    }
                }
            }
            else -> {
                val navActivity = host as NavigationActivity
                navActivity.dismissDialogs()
                navActivity.setToolbarTitle(AppPreferences.getInstance().getTranslations(destination.label.toString()))
                // The id is stored on the activity on every change, before any toolbar work.
                navActivity.requestedNavigationId = destination.id
                // For 2131363312, 2131363324 and 2131363335 the toolbar is hidden first.
                if (destination.id == 2131363312 ||
                    destination.id == 2131363324 ||
                    destination.id == 2131363335) {
                    navActivity.binding.dunkinToolbar.gone()
                } else {
                    navActivity.binding.dunkinToolbar.visible()
                }
                navActivity.binding.dunkinToolbar.setScheduleVisible(false)
                // 2131363318 leaves the back button in whatever state it already had. 2131363336
                // and 2131363323 hide it, and every other id shows it.
                when (destination.id) {
                    2131363318 -> Unit
                    2131363336,
                    2131363323 -> navActivity.binding.dunkinToolbar.setBackVisible(false)
                    else -> navActivity.binding.dunkinToolbar.setBackVisible(true)
                }
                // This hides dunkinToolbar for 2131363316 as well, a different set from the
                // check above.
                when (destination.id) {
                    // This block runs last, so its result is what remains. For example, 2131363335
                    // is hidden above and shown again here, while 2131363316 is shown above and
                    // hidden here.
                    2131363312,
                    2131363316,
                    2131363324 -> navActivity.binding.dunkinToolbar.gone()
                    else -> {
                        navActivity.binding.dunkinToolbar.visible()
                        navActivity.showEmptyState()
                    }
                }
            }
        }
    }
}
