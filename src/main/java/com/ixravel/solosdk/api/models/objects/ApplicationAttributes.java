/*
 * Holds the application's settings as read by Gson: content locations, theme, menus, payment types
 * and allowed payments per order method, order types, force-update and force-location settings,
 * and HmacEndpoint entries. Every collection starts empty, so a response lacking its key still
 * gives an empty, non-null value, while the plain strings and objects stay null. Getters hand out
 * the stored collections themselves, so changes a caller makes show up in this object.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.HashSet;
import java.util.Set;
import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a Application resource.
 */
public class ApplicationAttributes implements java.io.Serializable {

    /**
     * Like the other strings in this class, this is null when its key is absent.
     */
    @SerializedName("home-screen-design")
    @Expose
    private String homeScreenDesign;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("content-uri")
    @Expose
    private String contentUri;

    @SerializedName("default-content-uri")
    @Expose
    private String defaultContentUri;

    /**
     * A primitive, so an absent "menu-only" reads as false.
     */
    @SerializedName("menu-only")
    @Expose
    private boolean menuOnly;

    @SerializedName("payment-gateway")
    @Expose
    private String paymentGateway;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Theme and ForceUpdate are nested objects Gson builds from their own JSON blocks; each is
     * null when its block is missing.
     */
    @SerializedName("theme")
    @Expose
    private Theme theme;

    @SerializedName("slider-id")
    @Expose
    private String sliderId;

    @SerializedName("default-menu-id")
    @Expose
    private String defaultMenuId;

    /**
     * Both payment-type fields are HashSets: repeated entries collapse as PaymentType's equals and
     * hashCode decide, and iteration order need not match the JSON.
     */
    @SerializedName("deliver-payment-types")
    @Expose
    private Set<PaymentType> deliverPaymentTypes = new HashSet<>();

    @SerializedName("pickup-payment-types")
    @Expose
    private Set<PaymentType> pickupPaymentTypes = new HashSet<>();

    /**
     * The allowed payments are kept as raw strings in JSON order, separate from the typed sets
     * above.
     */
    @SerializedName("allowed-payments-deliver")
    @Expose
    private List<String> allowedPaymentsDeliver = new ArrayList<>();

    @SerializedName("allowed-payments-pickup")
    @Expose
    private List<String> allowedPaymentsPickup = new ArrayList<>();

    @SerializedName("force-update")
    @Expose
    private ForceUpdate forceUpdate;

    /**
     * OrderType values likewise collapse into a HashSet, while the per-order-type menus keep list
     * order.
     */
    @SerializedName("order-types")
    @Expose
    private Set<OrderType> orderTypes = new HashSet<>();

    @SerializedName("order-type-menus")
    @Expose
    private List<OrderTypeMenus> orderTypeMenus = new ArrayList<>();

    /**
     * An int that is 0 when "force-location" is absent.
     */
    @SerializedName("force-location")
    @Expose
    private int forceLocation;

    /**
     * Starts empty, so a loop over the HmacEndpoint entries finds none rather than null when the
     * key is missing.
     */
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

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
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

    public Set<PaymentType> getDeliverPaymentTypes() {
        return deliverPaymentTypes;
    }

    /**
     * Replaces the whole set; the old one is dropped, not merged.
     */
    public void setDeliverPaymentTypes(Set<PaymentType> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public Set<PaymentType> getPickupPaymentTypes() {
        return pickupPaymentTypes;
    }

    public void setPickupPaymentTypes(Set<PaymentType> pickupPaymentTypes) {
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

    public Set<OrderType> getOrderTypes() {
        return orderTypes;
    }

    /**
     * Setters store what they are given, null included, which replaces the empty default, and a
     * later getter then returns null.
     */
    public void setOrderTypes(Set<OrderType> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public List<OrderTypeMenus> getOrderTypeMenus() {
        return orderTypeMenus;
    }

    public void setOrderTypeMenus(List<OrderTypeMenus> orderTypeMenus) {
        this.orderTypeMenus = orderTypeMenus;
    }

    public int getForceLocation() {
        return forceLocation;
    }

    public void setForceLocation(int forceLocation) {
        this.forceLocation = forceLocation;
    }

    public List<HmacEndpoint> getHmacEndpoints() {
        return hmacEndpoints;
    }

    public void setHmacEndpoints(List<HmacEndpoint> hmacEndpoints) {
        this.hmacEndpoints = hmacEndpoints;
    }

    /**
     * contentUri and defaultContentUri come from separate keys, and neither getter falls back to
     * the other.
     */
    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public String getDefaultContentUri() {
        return defaultContentUri;
    }

    public void setDefaultContentUri(String defaultContentUri) {
        this.defaultContentUri = defaultContentUri;
    }

    /**
     * isMenuOnly and getMenuOnly read the same field.
     */
    public boolean isMenuOnly() {
        return menuOnly;
    }

    public boolean getMenuOnly() {
        return menuOnly;
    }

    public void setMenuOnly(boolean menuOnly) {
        this.menuOnly = menuOnly;
    }

    /**
     * Returned as the raw string from "payment-gateway"; no value is checked here.
     */
    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHomeScreenDesign() {
        return homeScreenDesign;
    }

    public void setHomeScreenDesign(String homeScreenDesign) {
        this.homeScreenDesign = homeScreenDesign;
    }

}
