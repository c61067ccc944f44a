/*
 * Created in BranchesActivity.setupViews with mode 0 for the back button and mode 1 for the
 * location button.
 */
package com.quadadex.branches;

import android.view.View;

public final class BranchesActivityClickListener implements View.OnClickListener {
    public final BranchesActivity activity;
    public final int mode;

    public BranchesActivityClickListener(BranchesActivity branchesActivity, int mode) {
        this.mode = mode;
        this.activity = branchesActivity;
    }

    // Mode 0 closes the screen; any other mode checks the location settings.
    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.activity.finish();
        } else {
            this.activity.checkLocationSettings();
        }
    }
}
