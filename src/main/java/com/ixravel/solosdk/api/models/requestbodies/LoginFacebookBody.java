package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Signs a customer in with a Facebook token. Fields are sent under their hyphenated names.
 */
public class LoginFacebookBody implements java.io.Serializable {

    @SerializedName("provider")
    @Expose
    private Object provider;

    @SerializedName("token")
    @Expose
    private Object token;

    public LoginFacebookBody(Object provider, Object token) {
        this.provider = provider;
        this.token = token;
    }

}
