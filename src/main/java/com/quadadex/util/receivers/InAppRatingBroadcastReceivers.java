/*
 * Broadcast receiver that shows the in-app rating on the screen currently in front, or leaves a
 * saved flag for later when there is none.
 */
package com.quadadex.util.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

public class InAppRatingBroadcastReceivers extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        ActivityManager.getMyMemoryState(new ActivityManager.RunningAppProcessInfo());
        // The static current activity is read once, so the null check and the call below use the
        // same screen.
        BaseActivity baseActivity = BaseActivity.currentActivity;
        if (baseActivity != null) {
            baseActivity.showInAppRating();
        } else {
            // No screen in front: the next screen to resume shows the review (BaseActivity.onResume).
            AppPreferences.getInstance().prefs.edit().putBoolean("AppReview", true).apply();
        }
    }
}
