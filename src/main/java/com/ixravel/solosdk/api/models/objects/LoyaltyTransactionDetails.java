/*
 * Holds one loyalty transaction's date, amount, order id and description as Gson fills them from
 * the JSON keys named on each field; it only stores and returns values.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a loyalty transaction was for.
 */
public class LoyaltyTransactionDetails implements java.io.Serializable {

    /**
     * Kept as the raw JSON text; nothing here parses or checks its format.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * A primitive, so a missing or null "amount" leaves it at 0.0.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("order-id")
    @Expose
    private String orderId;

    @SerializedName("description")
    @Expose
    private String description;

    public LoyaltyTransactionDetails() {
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
