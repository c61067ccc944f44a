// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): the card schemes a payment request accepts.
package com.beldedor.android.sdk.creditcard.data.models;

public enum CreditCardNetwork {
    Visa, Mastercard, Mada, Amex
}
