/*
 * Holds the two theme colours as Gson reads them from the "primary-color" and "secondary-color"
 * keys.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of an application, e.g. {"primary-color": "#C8102E"}.
 */
public class Theme implements java.io.Serializable {

    /**
     * Kept as the raw string the JSON holds; nothing here parses or checks the colour, and it
     * stays null when the key is missing.
     */
    @SerializedName("primary-color")
    @Expose
    private String primaryColor;

    @SerializedName("secondary-color")
    @Expose
    private String secondaryColor;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
