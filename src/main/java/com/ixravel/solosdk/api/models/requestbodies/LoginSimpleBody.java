package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Signs a customer in by mobile number; a one-time code follows. Fields are sent under their hyphenated names.
 */
public class LoginSimpleBody implements java.io.Serializable {

    @SerializedName("username")
    @Expose
    private Object username;

    @SerializedName("account-type")
    @Expose
    private Object accountType;

    public LoginSimpleBody(Object username, Object accountType) {
        this.username = username;
        this.accountType = accountType;
    }

}
