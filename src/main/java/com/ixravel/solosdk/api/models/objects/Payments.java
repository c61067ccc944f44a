package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment of an order.
 */
public class Payments implements java.io.Serializable {

    @SerializedName("method")
    @Expose
    private Object method;

    @SerializedName("amount")
    @Expose
    private Object amount;

    public Payments() {
    }

    public Object getMethod() {
        return method;
    }

    public void setMethod(Object method) {
        this.method = method;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Payments(Object method, Object amount) {
        this.method = method;
        this.amount = amount;
    }

}
