/*
 * Dialog button listener that closes the dialog and then runs LoyaltyActivity's back handling,
 * leaving the screen the same way the back key does.
 */
package com.quadadex.loyalty;

import android.content.DialogInterface;

public final class LoyaltyExitListener implements DialogInterface.OnClickListener {

    public final LoyaltyActivity activity;

    public LoyaltyExitListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
