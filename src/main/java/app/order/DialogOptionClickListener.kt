/*
 * Dialog button handler whose variant chooses one of three outcomes: closing dialogs, resetting
 * the order flow, or going to sign-in for checkout. The reset looks at
 * BaseActivity.currentActivity rather than the activity passed in, and acts differently on a
 * NavigationActivity, a MainActivity or any other screen.
 */
package app.order

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import helpers.ModifierHelper
import com.quadadex.R
import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences

internal  class DialogOptionClickListener(

    private val activity: BaseActivity,

    private val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                // Dismisses the activity's own dialogs first and then this dialog.
                activity.dismissDialogs()
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
               // Stores false under ClearedFromBackground before any navigation happens.
               ModifierHelper.putBoolean(AppPreferences.getInstance().prefs, "ClearedFromBackground", false)
                val currentActivity = BaseActivity.currentActivity
                var navHost: Fragment?
                navHost = null
                // For a NavigationActivity, only the last child of the primary navigation fragment
                // is checked, and its cart is cleared only when that fragment is a CartFragment.
                // For a MainActivity, the empty state is shown, the toolbar is reset, and the back
                // stack is popped to the main graph, keeping the graph itself.
                if (currentActivity is NavigationActivity) {
                    val navHostFragment = currentActivity.supportFragmentManager
                        .primaryNavigationFragment
                    // Either the navigation fragment or its child list may be null, and then
                    // nothing is cleared.
                    val fragments: List<Fragment>? = navHostFragment?.childFragmentManager?.fragments
                    if (fragments != null) {
                        navHost = fragments.lastOrNull()
                    }
                    if (navHost != null) {
                        val cartFragment = navHost as? CartFragment
                        cartFragment?.clearCart()
                    }
                } else if (currentActivity is MainActivity) {
                    (currentActivity as MainActivity).showEmptyState()
                    (currentActivity as MainActivity).binding.toolbar.setMenuVisible(true)
                    (currentActivity as MainActivity).binding.toolbar.setTitleStyle(false)
                    (currentActivity as MainActivity).binding.toolbar.setScheduleVisible(false)
                    (currentActivity as MainActivity).navController
                        .popBackStack(R.id.main_nav_graph, false)
                } else {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("home", true)
                    intent.putExtra("menu", true)
                    // Any other screen is replaced: the new task flag together with the clear-task
                    // flag starts MainActivity in a fresh task with the home and menu extras,
                    // after the current activity is finished.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    BaseActivity.currentActivity!!.finish()
                    BaseActivity.currentActivity!!.startActivity(intent)

                    // Turns off the transition animation; it is called on the listener's activity,
                    // which may not be the current one.
                    activity.overridePendingTransition(0, 0)

                }
            }
            else -> {
                dialog.dismiss()
                // Opens sign-in in checkout mode as a registered user; the current activity is not
                // finished, so back returns to it.
                val intent2 = Intent(activity, SignInActivity::class.java)
                intent2.putExtra("sign_in", true)
                intent2.putExtra("guest", false)
                intent2.putExtra("elvetro", false)
                intent2.putExtra("checkout", true)
                activity.startActivity(intent2)

            }
        }
    }
    }
