package com.quadadex.auth.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clears the registration form's error under a field once the field is edited: kind 0 the phone
 * number, any other kind the password.
 */
public final class RegisterTextWatcher implements TextWatcher {
    public final RegisterFragment fragment;
    public final int kind;

    public RegisterTextWatcher(RegisterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            fragment.phoneNumberError.setVisibility(View.GONE);
        } else {
            fragment.passwordError.setVisibility(View.GONE);
        }
    }
}
