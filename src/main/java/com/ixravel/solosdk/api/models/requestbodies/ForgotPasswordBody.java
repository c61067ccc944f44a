package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for a password reset. Fields are sent under their hyphenated names.
 */
public class ForgotPasswordBody implements java.io.Serializable {

    @SerializedName("mobile")
    @Expose
    private Object mobile;

    public ForgotPasswordBody(Object mobile) {
        this.mobile = mobile;
    }

}
