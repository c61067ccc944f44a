/*
 * Force-update settings keyed by platform, with only the android entry read.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Force-update settings per platform.
 */
public class ForceUpdate implements java.io.Serializable {

    /**
     * Stays null when the JSON has no android member.
     */
    @SerializedName("android")
    @Expose
    private AndroidForceUpdate android;

    public ForceUpdate() {
    }

    public AndroidForceUpdate getAndroid() {
        return android;
    }

    public void setAndroid(AndroidForceUpdate android) {
        this.android = android;
    }

}
