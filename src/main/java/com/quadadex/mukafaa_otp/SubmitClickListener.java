/*
 * Submit handler for the activity: it reads and sanitizes the OTP and the amount, then either
 * reports the first missing one or sends a redeem request. The request carries the session
 * customer's id, the OTP, the amount and the presenter's cart. It goes through ApiClient with
 * freshly built headers and is handed to a TaskDispatcher that holds the presenter and the amount.
 * A loading dialog is shown through the presenter's view before the body is built.
 */
package com.quadadex.mukafaa_otp;

import api.ApiClient;

import headers.ApiHeaders;

import service.ApiService;

import mukafaa.MukafaaPresenter;
import mukafaa.MukafaaView;

import android.view.View;
import android.widget.Toast;

import app.core.TaskDispatcher;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;

import java.util.HashMap;

import validation.ImageUrlHelper;

public final class SubmitClickListener implements View.OnClickListener {

    public final MukafaaOTPActivity activity;

    public SubmitClickListener(final MukafaaOTPActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final MukafaaOTPActivity activity = this.activity;
        final String sanitize = ImageUrlHelper.sanitize(activity.otp.getText().toString());
        final String sanitize2 = ImageUrlHelper.sanitize(activity.amount.getText().toString());
        // The OTP is checked first, so when both fields are empty only the OTP message shows and
        // the OTP field gets focus.
        if (sanitize.isEmpty()) {
            activity.otp.requestFocus();
            final String translateOrDefault = AppPreferences.getInstance().translateOrDefault("otp_required", "OTP is required");
            activity.dismissDialogs();
            Toast.makeText(activity, translateOrDefault, 0).show();
        } else if (sanitize2.isEmpty()) {
            activity.amount.requestFocus();
            final String translateOrDefault2 = AppPreferences.getInstance().translateOrDefault("amount_required", "Amount is required");
            activity.dismissDialogs();
            Toast.makeText(activity, translateOrDefault2, 0).show();
        } else {
            final MukafaaPresenter presenter = activity.presenter;
            final MukafaaView view2 = presenter.view;
            if (sanitize.isEmpty()) {
                AppPreferences.getInstance().translate("code_required");
            } else {
                // Shown before the body is built, so the dialog is already up if parsing the
                // customer id throws.
                view2.showLoadingDialog();
                // The session customer's id must parse as an int; otherwise parseInt throws out of
                // onClick before any request is made.
                final int parseInt = Integer.parseInt(SessionPrefs.getInstance().getCustomer().getId());
                final RedeemProviderBody redeemProviderBody = new RedeemProviderBody(parseInt, sanitize, sanitize2, presenter.cart);
                final ApiClient instance = ApiClient.getInstance();
                final TaskDispatcher taskDispatcher = new TaskDispatcher(8, presenter, sanitize2, false);
                final HashMap build = ApiHeaders.instance.build();
                // The provider argument is a fixed string rather than a value taken from the form.
                instance.enqueue(
                                 ((ApiService)instance.service).redeemProvider(
                                                                               build,
                                                                               "alrajhi",
                                                                               redeemProviderBody
                                                                               ),
                                 taskDispatcher
                                 );
            }
        }
    }
}
