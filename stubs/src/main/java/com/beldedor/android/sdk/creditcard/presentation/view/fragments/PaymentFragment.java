// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): the in-app card form. It shows the amount with a pay and a cancel button and
// reports a PaymentResult to the host. It never approves on its own: a payment is declined
// (status "failed") unless a test has called setApprove(true) and the request carries the
// merchant's public key; an approved one is kept by the provider's server (CardProvider); cancel
// reports "cancelled".
package com.beldedor.android.sdk.creditcard.presentation.view.fragments;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldedor.android.sdk.core.customviews.button.BeldedorButton;
import com.beldedor.android.sdk.creditcard.data.models.request.PaymentRequest;
import com.quadadex.backend.CardProvider;

import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PaymentFragment extends Fragment {
    private static volatile boolean approve;

    private PaymentRequest request;
    private Function1<? super PaymentResult, Unit> callback;

    public static void setApprove(boolean approve) {
        PaymentFragment.approve = approve;
    }

    public static PaymentFragment newInstance(Application application, PaymentRequest request,
                                              Function1<? super PaymentResult, Unit> callback) {
        PaymentFragment fragment = new PaymentFragment();
        fragment.request = request;
        fragment.callback = callback;
        return fragment;
    }

    public PaymentRequest getRequest() {
        return request;
    }

    /** Pays: approved only when a test allowed it, else declined. */
    public void pay() {
        if (approve && request != null && request.getApiKey() != null && !request.getApiKey().isEmpty()) {
            String id = UUID.randomUUID().toString();
            CardProvider.charged(id, request.getAmount() / 100.0);
            report(new PaymentResult(id, "paid"));
        } else {
            report(new PaymentResult("failed", "failed"));
        }
    }

    public void cancel() {
        report(new PaymentResult("cancelled", "cancelled"));
    }

    private void report(PaymentResult result) {
        if (callback != null) {
            callback.invoke(result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView amount = new TextView(inflater.getContext());
        if (request != null) {
            amount.setText(String.format(Locale.ENGLISH, "%s %.2f", request.getCurrency(), request.getAmount() / 100.0));
        }
        Button payButton = new BeldedorButton(inflater.getContext());
        payButton.setText("PAY");
        payButton.setOnClickListener(v -> pay());
        Button cancelButton = new Button(inflater.getContext());
        cancelButton.setText("CANCEL");
        cancelButton.setOnClickListener(v -> cancel());
        layout.addView(amount);
        layout.addView(payButton);
        layout.addView(cancelButton);
        return layout;
    }
}
