/*
 * Attribute block of a saved card: brand, last four digits, token and expiry, all kept as strings
 * exactly as sent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a CustomerCard resource.
 */
public class CustomerCardAttributes implements java.io.Serializable {

    @SerializedName("brand")
    @Expose
    private String brand;

    /**
     * A String, so leading zeros survive: "0042" stays "0042", where an int would become 42.
     */
    @SerializedName("last4-digits")
    @Expose
    private String last4Digits;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Unparsed text; no format or date check is applied here.
     */
    @SerializedName("expiry")
    @Expose
    private String expiry;

    public CustomerCardAttributes() {
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

}
