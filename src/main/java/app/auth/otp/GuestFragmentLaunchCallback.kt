/*
 * Runs checkout navigation on the guest fragment once an activity is supplied. Kind 0 requires a
 * MainActivity and any other kind a NavigationActivity, and a mismatched argument throws
 * ClassCastException before navigating.
 */
package app.auth.otp

import com.quadadex.auth.views.GuestFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity

internal class GuestFragmentLaunchCallback(private val fragment: GuestFragment, private val kind: Int) :
    Function1<Any, Unit> {
    override fun invoke(activityCompat: Any) {
        when (kind) {
            0 -> {
                val activity = activityCompat as MainActivity
                fragment.navigateToCheckout()
            }
            else -> {
                val activity = activityCompat as NavigationActivity
                fragment.navigateToCheckout()
            }
        }
    }
}
