/*
 * Holds one named charge added to an order and its amount, as Gson maps them. The amount is a
 * primitive double, so an absent key reads as 0.0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A charge added to an order.
 */
public class ServiceCharge implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("amount")
    @Expose
    private double amount;

    public ServiceCharge() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
