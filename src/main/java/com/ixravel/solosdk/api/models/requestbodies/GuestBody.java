/*
 * Request body for creating a guest customer from a first name, last name and mobile, written by
 * Gson under the hyphenated keys. With Gson's defaults, a null argument leaves its key out.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Creates a guest customer. Fields are sent under their hyphenated names.
 */
public class GuestBody implements java.io.Serializable {

    @SerializedName("first-name")
    @Expose
    private Object firstName;

    @SerializedName("last-name")
    @Expose
    private Object lastName;

    @SerializedName("mobile")
    @Expose
    private Object mobile;

    public GuestBody(Object firstName, Object lastName, Object mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
    }

}
