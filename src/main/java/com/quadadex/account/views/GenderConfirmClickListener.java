/*
 * Closes the gender bottom sheet on confirm and shows the chosen gender on the complete-profile
 * screen. It first copies savedResidenceIndex into savedNationalityIndex. It then writes
 * genderValue into the gender field and, when that value is not empty, replaces it with the
 * translated male or female label, falling back to English. An empty genderValue leaves the field
 * empty.
 */
package com.quadadex.account.views;

import android.view.View;

import com.quadadex.utils.helper.AppPreferences;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GenderConfirmClickListener implements View.OnClickListener {
    public final CompleteProfileActivity activity;
    public final BottomSheetDialog dialog;

    public GenderConfirmClickListener(CompleteProfileActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        activity.savedNationalityIndex = activity.savedResidenceIndex;
        activity.gender.setText(activity.genderValue);

        if (!activity.genderValue.isEmpty()) {
            // Male is matched in three spellings, ignoring case. Surrounding spaces are ignored for
            // the third spelling. Any other non-empty value is shown as female.
            if (activity.genderValue.equalsIgnoreCase("Male") ||
                    activity.genderValue.equalsIgnoreCase("\u0630\u0643\u0631") ||
                    activity.genderValue.trim().equalsIgnoreCase("Homme")) {
                activity.gender.setText(AppPreferences.getInstance().translateOrDefault("male", "Male"));
            } else
                activity.gender.setText(AppPreferences.getInstance().translateOrDefault("female", "Female"));
        }

        dialog.dismiss();
    }
}
