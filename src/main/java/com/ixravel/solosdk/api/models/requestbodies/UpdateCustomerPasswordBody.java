/*
 * Request body that carries a customer's first and last name, email, mobile and a password in one
 * update, written by Gson under each annotated key.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Updates a customer profile and sets a password. Fields are sent under their hyphenated names.
 */
public class UpdateCustomerPasswordBody implements java.io.Serializable {

    @SerializedName("first-name")
    @Expose
    private Object firstName;

    @SerializedName("last-name")
    @Expose
    private Object lastName;

    @SerializedName("email")
    @Expose
    private Object email;

    @SerializedName("mobile")
    @Expose
    private Object mobile;

    @SerializedName("password")
    @Expose
    private Object password;

    /**
     * The arguments are positional Object values in field order. With Gson's defaults, a null
     * argument is left out of the JSON.
     */
    public UpdateCustomerPasswordBody(Object firstName, Object lastName, Object email, Object mobile, Object password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }

}
