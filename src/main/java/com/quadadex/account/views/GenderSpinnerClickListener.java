/*
 * Forwards a click on the edit-profile gender row to genderSpinner, so tapping the row opens the
 * spinner as if the spinner itself were tapped.
 */
package com.quadadex.account.views;

import android.view.View;

public final class GenderSpinnerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public GenderSpinnerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.genderSpinner.performClick();
    }
}
