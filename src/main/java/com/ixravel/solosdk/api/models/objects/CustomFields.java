/*
 * Gson model of one backend-supplied field: a key/value pair plus a label and two flags. They are
 * read by serialized name and exposed both as public fields and through accessors.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A free field the backend attaches.
 */
public class CustomFields implements java.io.Serializable {

    /**
     * Held as a String, so getCombosCategory returns the raw text, or null when absent. A JSON
     * boolean here is turned into the text "true" or "false" by Gson.
     */
    @SerializedName("is-combos-category")
    @Expose
    private String combosCategory;

    /**
     * Public primitive that reads as false when absent. isNotItemable() and getNotItemable() both
     * read it; the field and the method may share a name in Java.
     */
    @SerializedName("is-not-itemable")
    @Expose
    public boolean isNotItemable;

    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("value")
    @Expose
    private String value;

    public CustomFields() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isNotItemable() {
        return isNotItemable;
    }

    public boolean getNotItemable() {
        return isNotItemable;
    }

    public void setNotItemable(boolean isNotItemable) {
        this.isNotItemable = isNotItemable;
    }

    public String getCombosCategory() {
        return combosCategory;
    }

    public void setCombosCategory(String combosCategory) {
        this.combosCategory = combosCategory;
    }

}
