/*
 * Holds fifteen text attributes of an address. They are filled by Gson through the field
 * annotations, by the static parseAddressAttributes, or in place by parse, each reading JSON keys
 * such as created-at and postal-code. Every value, lat and long included, stays a String with no
 * conversion or validation. Instances are mutable through plain setters and are Serializable since
 * every field is a String.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * Object representing the attributes of an address read from a {@link JSONObject}.
 */
public class AddressAttributes implements java.io.Serializable {

    /**
     * SerializedName maps the hyphenated JSON keys. These key strings are repeated in both parse
     * methods, so a renamed key must change in all three places. Expose only takes effect in Gson
     * instances built to exclude unexposed fields.
     */
    @SerializedName("created-at")
    @Expose
    private String createdAt;

    @SerializedName("updated-at")
    @Expose
    private String updatedAt;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("postal-code")
    @Expose
    private String postalCode;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("line1")
    @Expose
    private String line1;

    @SerializedName("line2")
    @Expose
    private String line2;

    /**
     * Latitude is kept as text, and no range or number format is checked.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    /**
     * The JSON key long is a Java keyword and cannot name a field, so the value is held in longt.
     */
    @SerializedName("long")
    @Expose
    private String longt;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    @SerializedName("photo-uri")
    @Expose
    private String photoUri;

    /**
     * Creates a new {@link AddressAttributes} object.
     */
    public AddressAttributes() {
        // Every field starts as an empty string. An object built with this constructor therefore
        // returns no nulls from its getters until something assigns a field.
        this.createdAt = "";
        this.updatedAt = "";
        this.status = "";
        this.label = "";
        this.country = "";
        this.postalCode = "";
        this.state = "";
        this.city = "";
        this.line1 = "";
        this.line2 = "";
        this.lat = "";
        this.longt = "";
        this.telephone = "";
        this.instructions = "";
        this.photoUri = "";
    }

    /**
     * Creates a new {@link AddressAttributes} object.
     */
    public AddressAttributes(String createdAt, String updatedAt, String status, String label, String country, String postalCode, String state, String city, String line1, String line2, String lat, String longt, String telephone, String instructions, String photoUri) {
        // Values are stored as given, with no null or empty check. The argument order must match
        // the order used by parseAddressAttributes.
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.label = label;
        this.country = country;
        this.postalCode = postalCode;
        this.state = state;
        this.city = city;
        this.line1 = line1;
        this.line2 = line2;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.photoUri = photoUri;
    }

    /**
     * Parses an {@link AddressAttributes} object from a given {@link JSONObject}.
     * @param attributesObject {@link JSONObject} to be parsed.
     * @return Parsed {@link AddressAttributes} object.
     */
    public static AddressAttributes parseAddressAttributes(JSONObject attributesObject) {
        // Always returns a new instance. Each key is read with JSONObjectExt.toString and its
        // result is passed straight through, so the handling of absent keys and of a null object
        // rests with that helper.
        String createdAt = JSONObjectExt.toString(attributesObject, "created-at");
        // The updated-at value is held in lastModified and goes to the updatedAt argument, the
        // second position.
        String lastModified = JSONObjectExt.toString(attributesObject, "updated-at");
        String status = JSONObjectExt.toString(attributesObject, "status");
        String label = JSONObjectExt.toString(attributesObject, "label");
        String country = JSONObjectExt.toString(attributesObject, "country");
        String postalCode = JSONObjectExt.toString(attributesObject, "postal-code");
        String state = JSONObjectExt.toString(attributesObject, "state");
        String city = JSONObjectExt.toString(attributesObject, "city");
        String line1 = JSONObjectExt.toString(attributesObject, "line1");
        String line2 = JSONObjectExt.toString(attributesObject, "line2");
        String lat = JSONObjectExt.toString(attributesObject, "lat");
        String longt = JSONObjectExt.toString(attributesObject, "long");
        String telephone = JSONObjectExt.toString(attributesObject, "telephone");
        String instructions = JSONObjectExt.toString(attributesObject, "instructions");
        String photoUri = JSONObjectExt.toString(attributesObject, "photo-uri");

        return new AddressAttributes(createdAt, lastModified, status, label, country, postalCode, state, city, line1, line2, lat, longt, telephone, instructions, photoUri);
    }

    /**
     * Parses an {@link AddressAttributes} from a given {@link JSONObject}.
     * @param attributesObject {@link JSONObject} to be parsed.
     * @return Parsed {@link AddressAttributes} object.
     */
    public AddressAttributes parse(JSONObject attributesObject) {
        // A null object leaves every field untouched and still returns this. Otherwise all fifteen
        // fields are overwritten, including those whose keys are absent, with whatever
        // JSONObjectExt.toString yields for them.
        if (attributesObject != null) {
            this.createdAt = JSONObjectExt.toString(attributesObject, "created-at");
            this.updatedAt = JSONObjectExt.toString(attributesObject, "updated-at");
            this.status = JSONObjectExt.toString(attributesObject, "status");
            this.label = JSONObjectExt.toString(attributesObject, "label");
            this.country = JSONObjectExt.toString(attributesObject, "country");
            this.postalCode = JSONObjectExt.toString(attributesObject, "postal-code");
            this.state = JSONObjectExt.toString(attributesObject, "state");
            this.city = JSONObjectExt.toString(attributesObject, "city");
            this.line1 = JSONObjectExt.toString(attributesObject, "line1");
            this.line2 = JSONObjectExt.toString(attributesObject, "line2");
            this.lat = JSONObjectExt.toString(attributesObject, "lat");
            this.longt = JSONObjectExt.toString(attributesObject, "long");
            this.telephone = JSONObjectExt.toString(attributesObject, "telephone");
            this.instructions = JSONObjectExt.toString(attributesObject, "instructions");
            this.photoUri = JSONObjectExt.toString(attributesObject, "photo-uri");
        }
        // Returning this lets a call such as new AddressAttributes().parse(json) create and fill
        // an object in one expression.
        return this;
    }

    /**
     * Getters return the stored String as-is, so lat and longt reach callers as text and must be
     * parsed by them for any arithmetic.
     */
    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getLabel() {
        return label;
    }

    public String getLat() {
        return lat;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLongt() {
        return longt;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters accept any value, null included, with no validation and no change to other fields.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Builds one line per field in declaration order, each as label, dash and value ending in
        // a newline. For example, a fresh object yields "City - " followed directly by a newline,
        // and a field set to null prints the word null.
        return "Address Attributes:\n" +
                "Created At - " + this.createdAt + "\n" +
                "Updated At - " + this.updatedAt + "\n" +
                "Status - " + this.status + "\n" +
                "Label - " + this.label + "\n" +
                "Country - " + this.country + "\n" +
                "Postal Code - " + this.postalCode + "\n" +
                "State - " + this.state + "\n" +
                "City - " + this.city + "\n" +
                "Line 1 - " + this.line1 + "\n" +
                "Line 2 - " + this.line2 + "\n" +
                "Latitude - " + this.lat + "\n" +
                "Longitude - " + this.longt + "\n" +
                "Telephone - " + this.telephone + "\n" +
                "Instructions - " + this.instructions + "\n" +
                "Photo URI - " + this.photoUri + "\n";
    }

}
