/*
 * Holds the descriptive and operating fields of a store as Gson maps them from hyphenated JSON
 * keys, with defaults that stand when a key is missing. Several flags arrive as ints rather than
 * booleans, and some values have two getters that return the same field. getName(Object) picks a
 * localized name through Translated before falling back to the plain name.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.HashSet;
import java.util.Set;
import java.util.ArrayList;
import com.ixravel.solosdk.api.models.objects.store.DeliveryArea;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a Store resource.
 */
public class StoreAttributes implements java.io.Serializable {

    /**
     * Starts empty, so a store whose JSON lacks "order-types" reports no order types instead of
     * null.
     */
    @SerializedName("order-types")
    @Expose
    private Set<OrderType> orderTypes = new HashSet<>();

    @SerializedName("image-uri")
    @Expose
    private String image;

    @SerializedName("promised-time-delta")
    @Expose
    private PromisedTimeDelta promisedTimeDelta;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    /**
     * Defaults to -1.0 when the JSON has no "distance" key, so a negative value can come from the
     * missing key rather than from the server.
     */
    @SerializedName("distance")
    @Expose
    private Double distance = -1.0d;

    /**
     * Primitive, so a missing "lat" or "long" reads as 0.0, which cannot be told apart from a real
     * zero coordinate.
     */
    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("long")
    @Expose
    private double lng;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("line1")
    @Expose
    private String line1;

    @SerializedName("open")
    @Expose
    private boolean open;

    /**
     * Sent as a number rather than a boolean; this class keeps the raw int, as it does for
     * elvetroEnabled.
     */
    @SerializedName("pickup-enabled")
    @Expose
    private int pickupEnabled;

    @SerializedName("open-pickup")
    @Expose
    private boolean openPickup;

    @SerializedName("open-deliver")
    @Expose
    private boolean openDeliver;

    @SerializedName("elvetro-enabled")
    @Expose
    private int elvetroEnabled;

    @SerializedName("delivery-area")
    @Expose
    private DeliveryArea deliveryArea;

    /**
     * Public and starting empty. The three opening-hours lists are separate, one each for pickup,
     * delivery and UTC, and a missing key leaves the empty list.
     */
    @SerializedName("opening-hours-pickup")
    @Expose
    public List<OpeningHours> openingHoursPickup = new ArrayList<>();

    @SerializedName("opening-hours-deliver")
    @Expose
    public List<OpeningHours> openingHoursDeliver = new ArrayList<>();

    @SerializedName("opening-hours-utc")
    @Expose
    public List<OpeningHours> openingHoursUtc = new ArrayList<>();

    /**
     * Also a raw int from the JSON; it is public and has no accessor.
     */
    @SerializedName("has-prompt-for-table-number")
    @Expose
    public int hasPromptForTableNumber;

    public StoreAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Returns the same field as isOpen; the same pair of getters repeats for openPickup and
     * openDeliver.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getPickupEnabled() {
        return pickupEnabled;
    }

    public void setPickupEnabled(int pickupEnabled) {
        this.pickupEnabled = pickupEnabled;
    }

    public boolean isOpenPickup() {
        return openPickup;
    }

    public boolean getOpenPickup() {
        return openPickup;
    }

    public void setOpenPickup(boolean openPickup) {
        this.openPickup = openPickup;
    }

    public boolean isOpenDeliver() {
        return openDeliver;
    }

    public boolean getOpenDeliver() {
        return openDeliver;
    }

    public void setOpenDeliver(boolean openDeliver) {
        this.openDeliver = openDeliver;
    }

    public int getElvetroEnabled() {
        return elvetroEnabled;
    }

    public void setElvetroEnabled(int elvetroEnabled) {
        this.elvetroEnabled = elvetroEnabled;
    }

    public DeliveryArea getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(DeliveryArea deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getName(Object language) {
        // Uses translatedName whenever it was read, even when its lookup yields an empty string,
        // and falls back to name only when it is null. Translated.getValue lowercases the
        // language's toString and picks Arabic for a code starting "ar", French for "fr", and
        // otherwise English. It also uses English when the chosen text is null or empty. For
        // example, "FR-ca" with no French text gives the English text, or "" if that is null too.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

    /**
     * Same value as getLat; both names read the lat field, as getLongitude and getLng both read
     * lng.
     */
    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public PromisedTimeDelta getPromisedTimeDelta() {
        return promisedTimeDelta;
    }

    public void setPromisedTimeDelta(PromisedTimeDelta promisedTimeDelta) {
        this.promisedTimeDelta = promisedTimeDelta;
    }

    public Set<OrderType> getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(Set<OrderType> orderTypes) {
        this.orderTypes = orderTypes;
    }

    /**
     * Has a getter but no setter, so it is set through deserialization and stays false when the
     * key is absent.
     */
    @SerializedName("menu-only")
    @Expose
    private boolean menuOnly;


    public boolean getMenuOnly() {
        return menuOnly;
    }
}
