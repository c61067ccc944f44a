/*
 * Runs on the UI thread to invoke a numbered action on the host activity if it is a MainActivity
 * or a NavigationActivity, then vibrates once for 500 ms and shows a short toast with the
 * translation of "favorite_added_to_cart".
 */
package com.quadadex.favorites

import app.listeners.ActivityActionLambda as ActivityAction
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import helpers.ActivityHelper as NullSafety

internal class AddToCartRunnable(val fragment: FavoritesFragment, val activity: BaseActivity) :
    Runnable {
    override fun run() {
        // The as? cast gives null for the other host type, so only the matching action runs, and
        // neither runs once the fragment is detached.
        fragment.activity?.let {
            NullSafety.runIfNotNull(it as? MainActivity, ActivityAction(1, 6))
        }
        fragment.activity?.let {
            NullSafety.runIfNotNull(it as? NavigationActivity, ActivityAction(1, 7))
        }
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
        Toast.makeText(activity, AppPreferences.getInstance().translate("favorite_added_to_cart"), Toast.LENGTH_SHORT).show()

    }
}
