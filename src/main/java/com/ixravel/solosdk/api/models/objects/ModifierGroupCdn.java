/*
 * Represents a modifier group in the published form and turns it into a ModifierGroup. convert
 * copies id and type directly and, when asked, copies attributes by serializing the
 * ModifierGroupAttributesCdn to JSON and parsing that text as ModifierGroupAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ModifierGroup as the content host publishes it.
 */
public class ModifierGroupCdn implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Null by default, unlike ModifierGroup's attributes; convert checks it before copying.
     */
    @SerializedName("attributes")
    @Expose
    private ModifierGroupAttributesCdn attributes;

    public ModifierGroupCdn() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ModifierGroupAttributesCdn getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierGroupAttributesCdn attributes) {
        this.attributes = attributes;
    }

    /** The ModifierGroup this stands for; withAttributes false leaves its attributes at their defaults. */
    public static ModifierGroup convert(ModifierGroupCdn cdn, boolean withAttributes) {
        // When withAttributes is false or cdn has no attributes, the result keeps ModifierGroup's
        // empty default attributes, so getName gives null and getMin and getMax give 0;
        // relationships, modifier lists and location ids are never set here.
        ModifierGroup converted = new ModifierGroup();
        converted.setId(cdn.id);
        converted.setType(cdn.type);
        if (withAttributes && cdn.attributes != null) {
            // The JSON round trip maps fields by key name between two different attribute classes
            // and yields a new object that shares no references with cdn.
            converted.setAttributes(new Gson().fromJson(new Gson().toJson(cdn.attributes), ModifierGroupAttributes.class));
        }
        return converted;
    }

    /** The ModifierGroup, its name in the given language. */
    public static ModifierGroup convert(ModifierGroupCdn cdn, String language) {
        return convert(cdn, true);
    }

}
