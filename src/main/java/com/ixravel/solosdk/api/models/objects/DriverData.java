/*
 * Gson model of an order's driver: identity, phone and current coordinates. parse maps the
 * top-level keys of the given object straight onto the fields. getLatitude and getLongitude are
 * aliases of getLat and getLng.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * The driver of an order and their position.
 */
public class DriverData implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Primitive doubles, so missing coordinates read as 0.0, the same as a real position at
     * latitude 0, longitude 0.
     */
    @SerializedName("lat")
    @Expose
    private double lat;

    /**
     * The JSON key "long" is mapped to lng because long is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("long")
    @Expose
    private double lng;

    public DriverData() {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static DriverData parse(JSONObject json) {
        // Fields are read from the object's own keys; Gson skips unknown keys, so a payload that
        // nests them under "attributes" leaves them null and 0.0.
        return new Gson().fromJson(json.toString(), DriverData.class);
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

}
