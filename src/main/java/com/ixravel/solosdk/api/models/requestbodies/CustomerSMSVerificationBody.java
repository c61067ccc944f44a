package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The one-time code the customer typed. Fields are sent under their hyphenated names.
 */
public class CustomerSMSVerificationBody implements java.io.Serializable {

    @SerializedName("code")
    @Expose
    private Object code;

    public CustomerSMSVerificationBody(Object code) {
        this.code = code;
    }

}
