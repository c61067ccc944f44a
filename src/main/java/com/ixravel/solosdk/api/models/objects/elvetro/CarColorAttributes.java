/*
 * Holds a colour's display name and its hex string, both as given in the JSON.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a car colour.
 */
public class CarColorAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as text; nothing here parses it into a colour value.
     */
    @SerializedName("hex")
    @Expose
    private String hex;

    public CarColorAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

}
