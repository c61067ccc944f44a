/*
 * Gson model of one delivery area of a store: its id, its name, the minimum order amount and the
 * delivery charge, each read from the JSON key on its annotation.
 */
package com.ixravel.solosdk.api.models.objects.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store's delivery area and its order minimum.
 */
public class DeliveryArea implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Both amounts are doubles that read 0.0 when their keys are absent, so a missing minimum and
     * a real minimum of zero look the same.
     */
    @SerializedName("minimum-order-amount")
    @Expose
    private double minimumOrderAmount;

    @SerializedName("delivery-charge")
    @Expose
    private double deliveryCharge;

    public DeliveryArea() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

}
