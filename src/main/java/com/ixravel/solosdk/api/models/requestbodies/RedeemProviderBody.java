package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Redeems bank points at a provider with the provider's one-time code. Fields are sent under their hyphenated names.
 */
public class RedeemProviderBody implements java.io.Serializable {

    @SerializedName("customer-id")
    @Expose
    private Object customerId;

    @SerializedName("otp")
    @Expose
    private Object otp;

    @SerializedName("amount")
    @Expose
    private Object amount;

    @SerializedName("cart")
    @Expose
    private Object cart;

    public RedeemProviderBody(Object customerId, Object otp, Object amount, Object cart) {
        this.customerId = customerId;
        this.otp = otp;
        this.amount = amount;
        this.cart = cart;
    }

}
