// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): the outcome the card form reports: the payment id ("failed" or "cancelled" when
// there is none) and its status.
package com.beldedor.android.sdk.creditcard.presentation.view.fragments;

public final class PaymentResult {
    private final String id;
    private final String status;

    public PaymentResult(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() { return id; }
    public String getStatus() { return status; }
}
