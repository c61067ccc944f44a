/*
 * Lets the keyboard's Done action submit the edit-profile form by clicking activity.update, then
 * hides the keyboard using the confirm-password field's window token. It returns true only for
 * IME_ACTION_DONE, consuming that action; every other action returns false and keeps the default
 * handling.
 */
package com.quadadex.account.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class EditorDoneActionListener implements TextView.OnEditorActionListener {
    public final EditProfileActivity activity;

    public EditorDoneActionListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            activity.update.performClick();

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(activity.confirmPassword.getWindowToken(), 0);

            return true;

        }
        return false;
    }
}
