/*
 * Request body for changing a saved address that carries only label, telephone and instructions.
 * Gson writes each under its annotated key and, with default settings, leaves out any passed as
 * null.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes a saved address. Fields are sent under their hyphenated names.
 */
public class UpdateCustomerAddressBody implements java.io.Serializable {

    @SerializedName("label")
    @Expose
    private Object label;

    @SerializedName("telephone")
    @Expose
    private Object telephone;

    @SerializedName("instructions")
    @Expose
    private Object instructions;

    public UpdateCustomerAddressBody(Object label, Object telephone, Object instructions) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
    }

}
