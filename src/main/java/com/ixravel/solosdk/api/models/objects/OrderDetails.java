/*
 * Holds one order's full data: ids and code, delivery option, two status values, payment method
 * and payments, totals with charges and taxes, driver and customer position, table label, times,
 * and the cancel and reorder flags. parse reads it from an "orders" resource, taking fields from
 * the attributes object when one exists and the id from the resource's top level. Every field maps
 * to a hyphenated key through @SerializedName. Missing keys leave Java defaults, or the empty
 * lists and Payments object set here.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.json.JSONObject;

/**
 * One order in full, as its details and tracking screens show it.
 */
public class OrderDetails implements java.io.Serializable {

    @SerializedName("location-id")
    @Expose
    private String locationId;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("display-id")
    @Expose
    private String displayId;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("delivery-option")
    @Expose
    private String deliveryOption;

    /**
     * orderStatus and elvetroStatus share the OrderStatus type but come from different keys,
     * "order-status" and "elvetro-status"; each is null when its key is missing.
     */
    @SerializedName("order-status")
    @Expose
    private OrderStatus orderStatus;

    @SerializedName("payment-method")
    @Expose
    private String paymentMethod;

    @SerializedName("elvetro-status")
    @Expose
    private OrderStatus elvetroStatus;

    /**
     * total, subtotal and discountDisplay arrive as separate numbers, and nothing here derives one
     * from the others; each reads 0.0 when absent.
     */
    @SerializedName("total")
    @Expose
    private double total;

    @SerializedName("subtotal")
    @Expose
    private double subtotal;

    @SerializedName("discount-display")
    @Expose
    private double discountDisplay;

    /**
     * charges and taxes both hold ServiceCharge entries and start empty, so a missing key gives an
     * empty list rather than null.
     */
    @SerializedName("charges")
    @Expose
    private ArrayList<ServiceCharge> charges = new ArrayList<>();

    @SerializedName("taxes")
    @Expose
    private ArrayList<ServiceCharge> taxes = new ArrayList<>();

    /**
     * Starts as a new Payments object, so getPayments is non-null when the key is absent.
     */
    @SerializedName("payments")
    @Expose
    private Payments payments = new Payments();

    @SerializedName("driver-mobile")
    @Expose
    private String driverMobile;

    @SerializedName("customer-lat")
    @Expose
    private double customerLat;

    /**
     * Maps to "customer-long"; a missing coordinate reads as 0.0, which is also a valid position,
     * so 0.0 alone does not show that the key was absent.
     */
    @SerializedName("customer-long")
    @Expose
    private double customerLng;

    @SerializedName("table-label")
    @Expose
    private String tableLabel;

    /**
     * promisedTime and createdAt keep the raw strings from the payload; no parsing or time zone
     * handling happens here.
     */
    @SerializedName("promised-time")
    @Expose
    private String promisedTime;

    @SerializedName("created-at")
    @Expose
    private String createdAt;

    /**
     * canCancel and reorderable are false when their keys are absent.
     */
    @SerializedName("can-cancel")
    @Expose
    private boolean canCancel;

    @SerializedName("reorderable")
    @Expose
    private boolean reorderable;

    /**
     * Has only a getter, so parsing is the only way it gets set.
     */
    @SerializedName("driver-id")
    @Expose
    private String driverId;

    public String getDriverId() {
        return driverId;
    }

    public OrderDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public OrderStatus getElvetroStatus() {
        return elvetroStatus;
    }

    public void setElvetroStatus(OrderStatus elvetroStatus) {
        this.elvetroStatus = elvetroStatus;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getDiscountDisplay() {
        return discountDisplay;
    }

    public void setDiscountDisplay(double discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public ArrayList<ServiceCharge> getCharges() {
        return charges;
    }

    public void setCharges(ArrayList<ServiceCharge> charges) {
        this.charges = charges;
    }

    public ArrayList<ServiceCharge> getTaxes() {
        return taxes;
    }

    public void setTaxes(ArrayList<ServiceCharge> taxes) {
        this.taxes = taxes;
    }

    public Payments getPayments() {
        return payments;
    }

    public void setPayments(Payments payments) {
        this.payments = payments;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public double getCustomerLat() {
        return customerLat;
    }

    public void setCustomerLat(double customerLat) {
        this.customerLat = customerLat;
    }

    public double getCustomerLng() {
        return customerLng;
    }

    public void setCustomerLng(double customerLng) {
        this.customerLng = customerLng;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public void setTableLabel(String tableLabel) {
        this.tableLabel = tableLabel;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * isCanCancel and getCanCancel return the same field, as do isReorderable and getReorderable.
     */
    public boolean isCanCancel() {
        return canCancel;
    }

    public boolean getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isReorderable() {
        return reorderable;
    }

    public boolean getReorderable() {
        return reorderable;
    }

    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }

    /** Reads an "orders" resource: id plus its attributes. */
    public static OrderDetails parse(JSONObject json) {
        // optJSONObject returns null for a missing or non-object "attributes", and the whole
        // resource is then parsed as flat fields, so both nested and flat shapes are read.
        JSONObject attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : json;
        // Gson's fromJson is given the text; keys that match no field are ignored.
        OrderDetails details = new Gson().fromJson(attributes.toString(), OrderDetails.class);
        // The top-level id wins; when it is absent, optString falls back to any "id" parsed from
        // the chosen object, and a numeric id such as 42 comes back as "42".
        details.id = json.optString("id", details.id);
        return details;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

}
