/*
 * Click handler for the exact-alarm dialog, chosen by action. Action 0 dismisses the dialog and
 * asks the system settings to let this package schedule exact alarms. Action 1 dismisses it and
 * continues the app flow. Any other value re-runs device and session verification without
 * dismissing.
 */
package com.quadadex.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

public final class SplashAlarmDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;
    public final int action;

    public SplashAlarmDialogListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0 :
                dialogInterface.dismiss();
                final Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                // The package: URI points the settings screen at this app, e.g. package:<this
                // app's package name>.
                intent.setData(Uri.parse("package:" + splashActivity.getPackageName()));
                intent.setFlags(268435456);

                final ActivityResultLauncher<Intent> launcher = splashActivity.settingsLauncher;
                // With no settingsLauncher registered, the click only closes the dialog and
                // nothing else happens.
                if (launcher != null) {
                    launcher.launch(intent);
                    return;
                }
                return;
            case 1 :
                dialogInterface.dismiss();
                splashActivity.startAppFlow();
                return;
            default :
                splashActivity.verifyDeviceAndSession();
        }
    }
}
