// Stand-in for the Checkout.com Android SDK (not served by the registry): CheckoutApiService,
// card tokenisation and 3-D Secure handling.
package com.checkout.api;

import com.checkout.threedsecure.model.ThreeDSRequest;
import com.checkout.tokenization.model.CardTokenRequest;

public interface CheckoutApiService {
    void createToken(CardTokenRequest request);

    void handleThreeDS(ThreeDSRequest request);
}
