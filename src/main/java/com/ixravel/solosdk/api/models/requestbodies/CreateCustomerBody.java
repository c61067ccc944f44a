/*
 * Request body for registering a customer, set once through the constructor and written by Gson
 * under each field's annotated key. The Object fields let any runtime type through, and Gson's
 * default settings leave null fields out of the JSON.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registers a customer. Fields are sent under their hyphenated names.
 */
public class CreateCustomerBody implements java.io.Serializable {

    @SerializedName("username")
    @Expose
    private Object username;

    @SerializedName("region-token")
    @Expose
    private Object regionToken;

    @SerializedName("first-name")
    @Expose
    private Object firstName;

    @SerializedName("last-name")
    @Expose
    private Object lastName;

    @SerializedName("mobile")
    @Expose
    private Object mobile;

    @SerializedName("country-code")
    @Expose
    private Object countryCode;

    @SerializedName("status")
    @Expose
    private Object status;

    @SerializedName("account-type")
    @Expose
    private Object accountType;

    @SerializedName("email")
    @Expose
    private Object email;

    /**
     * All nine arguments are Object and positional, in the same order as the fields, so passing
     * two of them the wrong way round still compiles and sends each value under the other's key.
     */
    public CreateCustomerBody(Object username, Object regionToken, Object firstName, Object lastName, Object mobile, Object countryCode, Object status, Object accountType, Object email) {
        this.username = username;
        this.regionToken = regionToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.status = status;
        this.accountType = accountType;
        this.email = email;
    }

}
