/*
 * Reformats the edit-profile phone number with ImageUrlHelper.formatPhoneNumber after every edit
 * and places the cursor at the end of the text.
 */
package com.quadadex.account.views;

import android.text.Editable;
import android.text.TextWatcher;

import validation.ImageUrlHelper;

public final class PhoneNumberFormatWatcher implements TextWatcher {

    public final EditProfileActivity activity;

    public PhoneNumberFormatWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The watcher removes itself before setText and adds itself back afterward. Otherwise
        // setText would call afterTextChanged again and recurse without end.
        activity.phoneNumber.removeTextChangedListener(this);

        activity.phoneNumber.setText(ImageUrlHelper.formatPhoneNumber(activity.phoneNumber.getText().toString()));
        activity.phoneNumber.setSelection(s.length());

        activity.phoneNumber.addTextChangedListener(this);
    }
}
