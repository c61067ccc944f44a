package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment of an order.
 */
public class Payments {

    @SerializedName("method")
    @Expose
    private String method;

    @SerializedName("amount")
    @Expose
    private double amount;

    public Payments() {
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Payments(String method, double amount) {
        this.method = method;
        this.amount = amount;
    }

}
