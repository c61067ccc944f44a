// Stand-in for the Checkout.com Android SDK (not served by the registry): PaymentFlowHandler,
// told by the payment form when a card is submitted, tokenised or refused, and on back.
package com.checkout.frames.api;

import com.checkout.tokenization.model.TokenDetails;

public interface PaymentFlowHandler {
    void onSubmit();

    void onSuccess(TokenDetails tokenDetails);

    void onFailure(String errorMessage);

    void onBackPressed();
}
