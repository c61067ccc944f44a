/*
 * Click handler for the exit dialog. Action 0 sends the user to the home screen and leaves the
 * dialog and activity as they are. Any other action dismisses the dialog and finishes the splash.
 */
package com.quadadex.splash;

import android.content.DialogInterface;
import android.content.Intent;

public final class SplashExitDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;
    public final int action;

    public SplashExitDialogListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0 :
                // A MAIN intent in the HOME category opens the device's launcher.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(268435456);
                splashActivity.startActivity(intent);
                return;
            default :
                dialogInterface.dismiss();
                splashActivity.finish();
        }
    }
}
