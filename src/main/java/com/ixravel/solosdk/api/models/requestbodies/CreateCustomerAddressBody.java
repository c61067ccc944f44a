/*
 * Request body for adding a customer address, filled once through the constructor and then written
 * by Gson under each field's annotated key. Each field is typed Object, so Gson writes whatever
 * runtime type is passed, such as a string, number or boolean. With Gson's default settings, a
 * null field is left out of the JSON.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds an address to a customer. Fields are sent under their hyphenated names.
 */
public class CreateCustomerAddressBody implements java.io.Serializable {

    @SerializedName("status")
    @Expose
    private Object status;

    @SerializedName("label")
    @Expose
    private Object label;

    @SerializedName("country")
    @Expose
    private Object country;

    @SerializedName("postal-code")
    @Expose
    private Object postalCode;

    @SerializedName("state")
    @Expose
    private Object state;

    @SerializedName("city")
    @Expose
    private Object city;

    @SerializedName("line2")
    @Expose
    private Object line2;

    @SerializedName("line1")
    @Expose
    private Object line1;

    @SerializedName("lat")
    @Expose
    private Object lat;

    /**
     * Java does not allow a field named long, so the field is longt and the annotation gives the
     * "long" key.
     */
    @SerializedName("long")
    @Expose
    private Object longt;

    @SerializedName("name")
    @Expose
    private Object name;

    @SerializedName("instructions")
    @Expose
    private Object instructions;

    @SerializedName("telephone")
    @Expose
    private Object telephone;

    /**
     * The arguments are positional and untyped, and their order differs from the field order.
     * line2 comes before line1, and telephone, instructions and name close the list, so swapping
     * two of them still compiles and sends the values under the wrong keys.
     */
    public CreateCustomerAddressBody(Object status, Object label, Object country, Object postalCode, Object state, Object city, Object line2, Object line1, Object lat, Object longt, Object telephone, Object instructions, Object name) {
        this.status = status;
        this.label = label;
        this.country = country;
        this.postalCode = postalCode;
        this.state = state;
        this.city = city;
        this.line2 = line2;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.name = name;
        this.instructions = instructions;
        this.telephone = telephone;
    }

}
