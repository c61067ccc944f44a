// Stand-in for the Checkout.com Android SDK (not served by the registry): PaymentFormConfig, what
// the payment form needs: the public key, context, environment and the flow handler.
package com.checkout.frames.screen.paymentform.model;

import android.content.Context;

import com.checkout.base.model.Environment;
import com.checkout.frames.api.PaymentFlowHandler;

public class PaymentFormConfig {
    private final String publicKey;
    private final Context context;
    private final Environment environment;
    private final PaymentFlowHandler paymentFlowHandler;

    public PaymentFormConfig(String publicKey, Context context, Environment environment, PaymentFlowHandler paymentFlowHandler) {
        this.publicKey = publicKey;
        this.context = context;
        this.environment = environment;
        this.paymentFlowHandler = paymentFlowHandler;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public Context getContext() {
        return context;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public PaymentFlowHandler getPaymentFlowHandler() {
        return paymentFlowHandler;
    }
}
