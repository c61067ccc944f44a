package com.quadadex.verification.views;

import android.view.View;

import com.quadadex.utils.helper.AppPreferences;

/**
 * The code screen's two actions: kind 0 verifies the entered code, any other kind sends the code
 * again to the customer's number.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CodeActivity activity;
    public final int kind;

    public ActionClickListener(CodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.showLoadingDialog();
        if (kind == 0) {
            activity.presenter.verifySms(activity.customerId, activity.email, activity.password, "", activity.code.getText().toString().trim());
        } else {
            activity.presenter.resendSms(AppPreferences.getInstance().getConcept().getDialingCode(), activity.phoneNumberValue);
        }
    }
}
