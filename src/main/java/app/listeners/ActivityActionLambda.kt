/*
 * Runs one of many actions on a single untyped argument, chosen by the kind fixed at construction,
 * and passes arity unchanged to Lambda. Each branch casts the argument to the activity or animator
 * type it expects, so a mismatched argument throws ClassCastException before any work happens.
 * Branches refresh screens, show loading dialogs, set cart expiry, clear forceLocation, finish
 * auth screens or dismiss dialogs. Several kinds share one branch: 6, 13, 16 and 18 all refresh
 * the main screen, and kind 17 has no branch of its own, so it reaches the fallback.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quadadex.R
import com.quadadex.auth.views.AuthActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import kotlin.jvm.internal.Lambda

class ActivityActionLambda(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as MainActivity).refreshMainScreen()
            }

            1 -> {
                (p1 as NavigationActivity).refreshNavigationScreen()
            }

            2 -> {
                val baseActivity = p1 as BaseActivity
                // The loading dialog appears only when the application key equals this fixed
                // string, ignoring case; any other key leaves the activity untouched.
                if (AppUtils.getApplicationKey()
                        .equals("SpeWD37HZx9Uqora", ignoreCase = true)
                ) {
                    baseActivity.showLoadingDialog()
                }
            }

            3 -> {
                (p1 as BaseActivity).setCartExpiry()
            }

            // With change animations off, a changed item is redrawn in place instead of
            // cross-fading between its old and new views.
            4 -> {
                (p1 as SimpleItemAnimator).setSupportsChangeAnimations(false)
            }

            5 -> {
                (p1 as MainActivity).showLoadingDialog()
            }
            6, 13, 16, 18 -> {
                (p1 as MainActivity).refreshMainScreen()
            }

            7 -> {
                (p1 as NavigationActivity).refreshNavigationScreen()
            }

            8 -> {
                // The bare cast smart-casts p1 to MainActivity, so the language buttons are set up
                // first and then order history loads through the same activity's presenter.
                p1 as MainActivity
                p1.setupLanguageButtons()
                p1.mainPresenter.loadOrderHistory()
            }

            // Kinds 9, 11 and 14 all just clear forceLocation.
            9, 11, 14 -> {
                (p1 as MainActivity).forceLocation = false
            }

            10 -> {
                (p1 as BaseActivity).setCartExpiry()
            }

            12 -> {
                p1 as MainActivity
            }

            15 -> {
                (p1 as MainActivity).binding.toolbar.updateOrderType()
            }

            19 -> {
                // The expected type is never instantiated, so any non-null argument fails the cast
                if (p1 != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }

            20 -> {
                p1 as MainActivity
                AppPreferences.getInstance()
                    .getTranslations("delete", "Delete")
            }

            21 -> {
                p1 as NavigationActivity
                AppPreferences.getInstance()
                    .getTranslations("delete", "Delete")
            }

            22 -> {
                if ((p1 as MainActivity).selectedMenuItemId == R.id.deleteAll) {
                    AppPreferences.getInstance()
                        .getTranslations("clear_all", "Clear All")
                }
            }

            23 -> {
                if ((p1 as NavigationActivity).requestedNavigationId == R.id.deleteAll) {
                    AppPreferences.getInstance()
                        .getTranslations("clear_all", "Clear All")
                }
            }

            24 -> {
                p1 as MainActivity
            }

            25 -> {
                p1 as NavigationActivity
            }

            26 -> {
                val activity: Activity = p1 as AuthActivity
                // Setting RESULT_OK with an empty Intent before finish lets the launching screen
                // see success; kind 28 finishes without this, so its caller gets the default
                // RESULT_CANCELED.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }

            27 -> {
                val activity: Activity = p1 as SignInActivity
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }

            28 -> {
                (p1 as AuthActivity).finish()
            }

            else -> {
                (p1 as BaseActivity).dismissDialogs()
            }
        }


    }
}
