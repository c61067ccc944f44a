/*
 * Colors the selected spinner text on the edit-profile screen: position 0 takes lastName's current
 * hint color, so the first entry looks like a hint, and any other position is black. Nothing
 * happens when the selection is cleared.
 */
package com.quadadex.account.views;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerHintColorListener implements AdapterView.OnItemSelectedListener {
    public final EditProfileActivity activity;

    public SpinnerHintColorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) view).setTextColor(position == 0 ?
                activity.lastName.getCurrentHintTextColor() :
                Color.BLACK);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
