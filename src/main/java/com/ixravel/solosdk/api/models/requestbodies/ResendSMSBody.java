package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the one-time code again. Fields are sent under their hyphenated names.
 */
public class ResendSMSBody implements java.io.Serializable {

    @SerializedName("country-code")
    @Expose
    private Object countryCode;

    @SerializedName("mobile")
    @Expose
    private Object mobile;

    public ResendSMSBody(Object countryCode, Object mobile) {
        this.countryCode = countryCode;
        this.mobile = mobile;
    }

}
