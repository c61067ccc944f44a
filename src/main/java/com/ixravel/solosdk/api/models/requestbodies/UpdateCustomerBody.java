/*
 * Request body for updating a customer profile, written by Gson under each field's hyphenated key.
 * The six-argument constructor delegates to the nine-argument one, so both set the same nine
 * fields. Gson's default settings leave null fields out of the JSON.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Updates a customer profile. Fields are sent under their hyphenated names.
 */
public class UpdateCustomerBody implements java.io.Serializable {

    @SerializedName("first-name")
    @Expose
    private Object firstName;

    @SerializedName("last-name")
    @Expose
    private Object lastName;

    @SerializedName("birth-date")
    @Expose
    private Object birthDate;

    @SerializedName("gender")
    @Expose
    private Object gender;

    @SerializedName("email")
    @Expose
    private Object email;

    /**
     * The field order puts mobile sixth, but both constructors take it as their last argument.
     */
    @SerializedName("mobile")
    @Expose
    private Object mobile;

    @SerializedName("residence")
    @Expose
    private Object residence;

    @SerializedName("residency-code")
    @Expose
    private Object residencyCode;

    @SerializedName("region-code")
    @Expose
    private Object regionCode;

    /** The order its callers (sign-up sheet, complete profile) pass: the mobile comes last. */
    public UpdateCustomerBody(Object firstName, Object lastName, Object birthDate, Object gender, Object email, Object residence, Object residencyCode, Object regionCode, Object mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.email = email;
        this.mobile = mobile;
        this.residence = residence;
        this.residencyCode = residencyCode;
        this.regionCode = regionCode;
    }

    /**
     * Delegates with null residence, residency code and region code, so with Gson's defaults the
     * body carries only the six values given here.
     */
    public UpdateCustomerBody(Object firstName, Object lastName, Object birthDate, Object gender, Object email, Object mobile) {
        this(firstName, lastName, birthDate, gender, email, null, null, null, mobile);
    }

}
