/*
 * A redemption code for using points at a till: an id, a code, a value string, QR data, a points
 * amount and an expiry, all filled by Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A code to redeem points at a store's till.
 */
public class LoyaltyPointsPosRedemption implements java.io.Serializable {

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Stays null when qr-data is absent.
     */
    @SerializedName("qr-data")
    @Expose
    private QrData qrData;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * A double, so fractional points are kept as sent.
     */
    @SerializedName("points")
    @Expose
    private double points;

    /**
     * An unparsed string. Callers must parse it themselves before comparing it with the current
     * time.
     */
    @SerializedName("expires-at")
    @Expose
    private String expiresAt;

    public LoyaltyPointsPosRedemption() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public QrData getQrData() {
        return qrData;
    }

    public void setQrData(QrData qrData) {
        this.qrData = qrData;
    }

}
