package com.quadadex.verification.views;

import android.view.View;

import com.quadadex.utils.helper.AppPreferences;

/**
 * The code dialog's two actions: kind 0 sends the code again to the customer's number, any other
 * kind verifies the entered code.
 */
public final class CodeActionClickListener implements View.OnClickListener {
    public final CodeDialogFragment fragment;
    public final int kind;

    public CodeActionClickListener(CodeDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.loadDialog();
            fragment.presenter.resendSms(AppPreferences.getInstance().getConcept().getDialingCode(), fragment.phoneNumberValue);
        } else {
            fragment.loadDialog();
            fragment.presenter.verifySms(fragment.customerId, fragment.email, fragment.password, "", fragment.code.getText().toString().trim());
        }
    }
}
