package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Signs a customer in. Fields are sent under their hyphenated names.
 */
public class LoginBody implements java.io.Serializable {

    @SerializedName("username")
    @Expose
    private Object username;

    @SerializedName("password")
    @Expose
    private Object password;

    public LoginBody(Object username, Object password) {
        this.username = username;
        this.password = password;
    }

}
