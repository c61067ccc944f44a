/*
 * Runnable for small splash steps chosen by action. Action 0 hides the video overlay, action 1
 * marks a pending start, and action 2 requests notification permission or starts the app flow. Any
 * other value fetches and activates remote config on the presenter and reports completion to a
 * SplashCallback with action 6.
 */
package com.quadadex.splash;

import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

public final class SplashTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public SplashTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    SplashActivity splashActivity = (SplashActivity) this.target;
                    splashActivity.videoOverlay.setVisibility(View.GONE);
                    // Alpha goes back to 1 so the overlay is fully opaque if shown again.
                    splashActivity.videoOverlay.setAlpha(1.0F);
                    return;
                }
            case 1:
                ((SplashActivity) this.target).pendingStart = true;
                return;
            case 2:
                {
                    SplashActivity splashActivity = (SplashActivity) this.target;
                    // Asks only on API 33 and above while askNotificationPermission is still true.
                    // Otherwise the flow starts only if action 1 set pendingStart, which is
                    // cleared first so the flow starts once.
                    if (Build.VERSION.SDK_INT >= 33 && splashActivity.askNotificationPermission) {
                        // Any check result other than 0 launches the request, but nothing happens
                        // if permissionLauncher is null.
                        if (ContextCompat.checkSelfPermission(splashActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                            ActivityResultLauncher launcher = splashActivity.permissionLauncher;
                            if (launcher != null) {
                                launcher.launch("android.permission.POST_NOTIFICATIONS");
                            }
                        } else {
                            splashActivity.startAppFlow();
                        }
                    } else if (splashActivity.pendingStart) {
                        splashActivity.pendingStart = false;
                        splashActivity.startAppFlow();
                    }
                    return;
                }
            default:
                {
                    SplashPresenter splashPresenter = (SplashPresenter) this.target;
                    // The presenter must have remoteConfig set; the outcome is handled by
                    // SplashCallback action 6.
                    splashPresenter.remoteConfig.fetchAndActivate().addOnCompleteListener(new SplashCallback(splashPresenter, 6));
                    return;
                }
        }
    }
}
