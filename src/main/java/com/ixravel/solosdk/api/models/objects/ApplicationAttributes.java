package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a Application resource.
 */
public class ApplicationAttributes {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("theme")
    @Expose
    private String theme;

    @SerializedName("slider-id")
    @Expose
    private String sliderId;

    @SerializedName("default-menu-id")
    @Expose
    private String defaultMenuId;

    @SerializedName("deliver-payment-types")
    @Expose
    private List<String> deliverPaymentTypes = new ArrayList<>();

    @SerializedName("pickup-payment-types")
    @Expose
    private List<String> pickupPaymentTypes = new ArrayList<>();

    @SerializedName("allowed-payments-deliver")
    @Expose
    private List<String> allowedPaymentsDeliver = new ArrayList<>();

    @SerializedName("allowed-payments-pickup")
    @Expose
    private List<String> allowedPaymentsPickup = new ArrayList<>();

    @SerializedName("force-update")
    @Expose
    private ForceUpdate forceUpdate;

    @SerializedName("order-types")
    @Expose
    private List<String> orderTypes = new ArrayList<>();

    @SerializedName("order-type-menus")
    @Expose
    private List<OrderTypeMenus> orderTypeMenus = new ArrayList<>();

    @SerializedName("force-location")
    @Expose
    private boolean forceLocation;

    @SerializedName("hmac-endpoints")
    @Expose
    private List<HmacEndpoint> hmacEndpoints = new ArrayList<>();

    public ApplicationAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSliderId() {
        return sliderId;
    }

    public void setSliderId(String sliderId) {
        this.sliderId = sliderId;
    }

    public String getDefaultMenuId() {
        return defaultMenuId;
    }

    public void setDefaultMenuId(String defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    public List<String> getDeliverPaymentTypes() {
        return deliverPaymentTypes;
    }

    public void setDeliverPaymentTypes(List<String> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public List<String> getPickupPaymentTypes() {
        return pickupPaymentTypes;
    }

    public void setPickupPaymentTypes(List<String> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    public List<String> getAllowedPaymentsDeliver() {
        return allowedPaymentsDeliver;
    }

    public void setAllowedPaymentsDeliver(List<String> allowedPaymentsDeliver) {
        this.allowedPaymentsDeliver = allowedPaymentsDeliver;
    }

    public List<String> getAllowedPaymentsPickup() {
        return allowedPaymentsPickup;
    }

    public void setAllowedPaymentsPickup(List<String> allowedPaymentsPickup) {
        this.allowedPaymentsPickup = allowedPaymentsPickup;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public List<String> getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(List<String> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public List<OrderTypeMenus> getOrderTypeMenus() {
        return orderTypeMenus;
    }

    public void setOrderTypeMenus(List<OrderTypeMenus> orderTypeMenus) {
        this.orderTypeMenus = orderTypeMenus;
    }

    public boolean isForceLocation() {
        return forceLocation;
    }

    public boolean getForceLocation() {
        return forceLocation;
    }

    public void setForceLocation(boolean forceLocation) {
        this.forceLocation = forceLocation;
    }

    public List<HmacEndpoint> getHmacEndpoints() {
        return hmacEndpoints;
    }

    public void setHmacEndpoints(List<HmacEndpoint> hmacEndpoints) {
        this.hmacEndpoints = hmacEndpoints;
    }

}
