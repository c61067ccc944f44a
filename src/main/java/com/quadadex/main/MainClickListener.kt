/*
 * Runs one of about twenty actions on MainActivity, chosen by the clickType fixed at construction,
 * so each view gets its own listener instance. Most actions close the drawer first and then either
 * start an activity, open an external link, or navigate with the activity's navController.
 * Configured values such as links, the WhatsApp number, the feedback target and the menuOnly flag
 * are read from the AppPreferences singleton at click time, not when the listener is built.
 * Navigation uses two styles: a guarded navigate by resource id on the home tab, and a navigate by
 * destination name through NavigationHelper elsewhere.
 */
package com.quadadex.main

import analytics.AnalyticsHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import navigation.NavigationHelper
import ratings.RatingsDialog
import validation.ImageUrlHelper

/**
 * Click listener for the views of [MainActivity].
 *
 * [clickType] selects the behavior:
 *   0 = close drawer and open sign-in
 *   1 = open drawer
 *   2 = back
 *   3 = open cart unless the application is menu-only
 *   4 = promotions
 *   5 = open cart
 *   6 = WhatsApp
 *   7 = orders
 *   8 = rewards
 *   9 = feedback
 *   10 = close drawer and track notifications
 *   11 = account
 *   12 = favorites
 *   13 = close drawer
 *   14 = save mode and restart from splash
 *   15 = facebook
 *   16 = twitter
 *   17 = instagram
 *   18 = youtube
 *   19 = refresh
 *   20 = website
 *   21 = share app
 *   22 = refresh
 *   23 = notifications
 *   24 = back
 *   any other value = close drawer and show the ratings dialog
 */
class MainClickListener(
    private val activity: MainActivity,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Values 2 and 24 both go back, and 19 and 22 both refresh. Every value not listed,
        // including negatives, falls through to the ratings dialog in the else branch.
        when (clickType) {
            0 -> {
                // sign in
                activity.run {
                    // The sign-in intent goes through the activity's activityResultLauncher rather
                    // than startActivity, so the sign-in result is delivered to whatever callback
                    // that launcher was registered with.
                    binding.drawerLayout.closeDrawers()
                    val intent = android.content.Intent(activity, com.quadadex.auth.views.SignInActivity::class.java)
                    activityResultLauncher.launch(intent)
                }
            }
            1 -> {
                // open drawer
                activity.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
            }
            2 -> {
                // navigation-back
                activity.onBackPressed()
            }
            3 -> {
                // open cart
                activity.run {
                    // When menuOnly is true the click does nothing at all. Value 5 opens the cart
                    // without this check.
                    if (!AppPreferences.getInstance().application.attributes.menuOnly) {
                        openCart()
                    }
                }
            }
            4 -> {
                // promotions
                val main = activity
                main.binding.drawerLayout.closeDrawers()
                // On the home tab, navigation is by resource id behind the checks below. Otherwise
                // NavigationHelper resolves the destination by its name.
                if (main.isOnHomeTab) {
                    val navController = main.navController
                    val destId = R.id.nav_promotions
                    val args = Bundle()
                    // With no current destination, for example before a graph is set, the click
                    // only closes the drawer.
                    navController.currentDestination?.let { currentDest ->
                        val navAction = currentDest.getAction(destId)
                        // getAction resolves the id as an action on the current destination. If no
                        // action is found, navigation is skipped silently rather than letting
                        // navigate throw.
                        if (navAction != null) {
                            // A destination that is itself a NavGraph is searched directly; any
                            // other destination is searched through its parent graph.
                            val currentGraph = currentDest as? androidx.navigation.NavGraph ?: currentDest.parent
                            val actionDestId = navAction.destinationId
                            // For example, an action whose destinationId is 0 or points outside
                            // the current graph blocks navigation. Only when both checks pass is
                            // navigate called with the id, an empty Bundle and no NavOptions.
                            if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                                navController.navigate(destId, args, null)
                            }
                        }
                    }
                } else {
                    // Off the home tab the destination name is passed as a string, and
                    // NavigationHelper does the lookup.
                    NavigationHelper.navigate(main.navController, "nav_promotions")
                }
            }
            5 -> {
                // open cart
                activity.openCart()
            }
            6 -> {
                // WhatsApp
                activity.run {
                    try {
                        val url = "https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance().concept.whatsappNumber
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    } catch (e: Exception) {
                        val goToMarket = Intent(Intent.ACTION_VIEW)
                        goToMarket.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                        startActivity(goToMarket)
                    }
                }
            }
            7 -> {
                // orders
                activity.run {
                    // tracker is nullable, so when no tracker is set the event is skipped and the
                    // rest still runs.
                    AnalyticsHolder.tracker?.trackEvent("view_order_history")
                    binding.drawerLayout.closeDrawers()
                    // Uses the same home-tab split and guarded id navigation as promotions, with
                    // nav_orders as the target.
                    if (isOnHomeTab) {
                        val navController = navController
                        val destId = R.id.nav_orders
                        val args = Bundle()
                        navController.currentDestination?.let { currentDest ->
                            val navAction = currentDest.getAction(destId)
                            if (navAction != null) {
                                val currentGraph = currentDest as? androidx.navigation.NavGraph ?: currentDest.parent
                                val actionDestId = navAction.destinationId
                                if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                                    navController.navigate(destId, args, null)
                                }
                            }
                        }
                    } else {
                        NavigationHelper.navigate(navController, "nav_orders")
                    }
                }
            }
            8 -> {
                // rewards
                activity.run {
                    binding.drawerLayout.closeDrawers()
                    // Rewards always navigates by name, whichever tab is showing.
                    NavigationHelper.navigate(navController, "nav_rewards")
                }
            }
            9 -> {
                // feedback
                val main = activity
                main.binding.drawerLayout.closeDrawers()
                // The configured value picks one of three targets: an address accepted by
                // isValidEmail gets an ACTION_SEND with that address in EXTRA_EMAIL; any other
                // non-empty value opens BrowserActivity with a translated title and the value as
                // url; null or empty opens FeedbackActivity.
                val redirectUrl = AppPreferences.getInstance().concept.feedbackRedirectUrl
                val intent: Intent
                if (redirectUrl != null && redirectUrl.isNotEmpty()) {
                    if (ImageUrlHelper.isValidEmail(redirectUrl)) {
                        intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(redirectUrl))
                        intent.type = "text/plain"
                    } else {
                        intent = Intent(main, com.quadadex.browser.BrowserActivity::class.java)
                        intent.putExtra("title", AppPreferences.getInstance().translate("feedback"))
                        intent.putExtra("url", redirectUrl)
                    }
                } else {
                    intent = Intent(main, com.quadadex.feedback.FeedbackActivity::class.java)
                }
                // Repeats the email test from above so that only the send intent is wrapped in a
                // chooser. The browser and feedback intents start directly.
                if (redirectUrl != null && ImageUrlHelper.isValidEmail(redirectUrl)) {
                    main.startActivity(Intent.createChooser(intent, "Select your Email app"))
                } else {
                    main.startActivity(intent)
                }
            }
            10 -> {
                // notifications
                activity.run {
                    binding.drawerLayout.closeDrawers()
                    AnalyticsHolder.tracker?.trackEvent("view_notifications")
                    // Drawer entry for notifications: it tracks the event and always navigates by
                    // name. Value 23 navigates by id instead.
                    NavigationHelper.navigate(navController, "nav_notifications")
                }
            }
            11 -> {
                // account
                activity.run {
                    AnalyticsHolder.tracker?.trackEvent("view_account")
                    binding.drawerLayout.closeDrawers()
                    val intent = Intent(activity, com.quadadex.account.views.AccountActivity::class.java)
                    startActivity(intent)
                    // overridePendingTransition runs right after startActivity so that it applies
                    // to this launch, using the two AppUtils helpers for the enter and exit
                    // animations.
                    overridePendingTransition(com.quadadex.utils.helper.AppUtils.getTextAppearanceStart(), com.quadadex.utils.helper.AppUtils.getTextAppearanceEnd())
                }
            }
            12 -> {
                // favorites
                activity.run {
                    AnalyticsHolder.tracker?.trackEvent("view_favorite_items")
                    binding.drawerLayout.closeDrawers()
                    if (isOnHomeTab) {
                        val navController = navController
                        val destId = R.id.nav_favorites
                        val args = Bundle()
                        navController.currentDestination?.let { currentDest ->
                            val navAction = currentDest.getAction(destId)
                            if (navAction != null) {
                                val currentGraph = currentDest as? androidx.navigation.NavGraph ?: currentDest.parent
                                val actionDestId = navAction.destinationId
                                if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                                    navController.navigate(destId, args, null)
                                }
                            }
                        }
                    } else {
                        NavigationHelper.navigate(navController, "nav_favorites")
                    }
                }
            }
            13 -> {
                // close drawer
                val main = activity
                main.binding.drawerLayout.closeDrawers()
                main.binding.drawerLayout.closeDrawers()
            }
            14 -> {
                // save mode and restart from splash
                activity.run {
                    binding.drawerLayout.closeDrawers()
                    // The mode is saved before the splash screen starts, so the splash reads the
                    // new value. finish removes this activity from the back stack.
                    AppPreferences.getInstance().saveMode(2)
                    val intent = android.content.Intent(activity, com.quadadex.splash.SplashActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            15 -> {
                // facebook
                val facebookLink = AppPreferences.getInstance().concept.facebookLink
                // The link is passed to openExternalLink as stored, with no check for null or
                // empty here. The same holds for the twitter, instagram, youtube and website
                // entries.
                activity.openExternalLink(facebookLink)
            }
            16 -> {
                // twitter
                val twitterLink = AppPreferences.getInstance().concept.twitterLink
                activity.openExternalLink(twitterLink)
            }
            17 -> {
                // instagram
                val instagramLink = AppPreferences.getInstance().concept.instagramLink
                activity.openExternalLink(instagramLink)
            }
            18 -> {
                // youtube
                val youtubeLink = AppPreferences.getInstance().concept.youtubeLink
                activity.openExternalLink(youtubeLink)
            }
            19 -> {
                // refresh
                activity.refreshMenuFragment()
            }
            20 -> {
                // website
                val websiteLink = AppPreferences.getInstance().concept.websiteLink
                activity.openExternalLink(websiteLink)
            }
            21 -> {
                // share app
                activity.run {
                    try {
                        val i = Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        i.putExtra(Intent.EXTRA_SUBJECT, "Sample Donuts")
                        val sAux = "https://play.google.com/store/apps/details?id=com.example.shopapp\n\n"
                        i.putExtra(Intent.EXTRA_TEXT, sAux)
                        // The subject and link are fixed in code. Any exception while starting the
                        // chooser is only printed, so the click then has no visible effect.
                        startActivity(Intent.createChooser(i, "Select One"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            22 -> {
                // refresh
                activity.refreshMenuFragment()
            }
            23 -> {
                // notifications
                activity.run {
                    // Unlike value 10, this path does not close the drawer, track an event or
                    // check the home tab. It only tries the guarded navigation by id.
                    val navController = navController
                    val destId = R.id.nav_notifications
                    val args = Bundle()
                    navController.currentDestination?.let { currentDest ->
                        val navAction = currentDest.getAction(destId)
                        if (navAction != null) {
                            val currentGraph = currentDest as? androidx.navigation.NavGraph ?: currentDest.parent
                            val actionDestId = navAction.destinationId
                            if (actionDestId != 0 && currentGraph?.findNode(actionDestId) != null) {
                                navController.navigate(destId, args, null)
                            }
                        }
                    }
                }
            }
            24 -> {
                // back
                activity.onBackPressed()
            }
            else -> {
                // The dialog is shown with its class name as the fragment tag in the activity's
                // supportFragmentManager.
                activity.run {
                    binding.drawerLayout.closeDrawers()
                    val fragmentManager = supportFragmentManager
                    val ratingsDialog = RatingsDialog()
                    ratingsDialog.show(fragmentManager, RatingsDialog::class.java.name)
                }
            }
        }
    }
}
