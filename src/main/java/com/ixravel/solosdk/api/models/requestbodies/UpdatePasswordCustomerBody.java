/*
 * Request body for a password change: the new value goes under "password" and the existing one
 * under "current-password".
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes a customer's password. Fields are sent under their hyphenated names.
 */
public class UpdatePasswordCustomerBody implements java.io.Serializable {

    @SerializedName("password")
    @Expose
    private Object password;

    @SerializedName("current-password")
    @Expose
    private Object currentPassword;

    /**
     * The new password comes first and the current one second. Both are Object, so reversing them
     * still compiles.
     */
    public UpdatePasswordCustomerBody(Object password, Object currentPassword) {
        this.password = password;
        this.currentPassword = currentPassword;
    }

}
