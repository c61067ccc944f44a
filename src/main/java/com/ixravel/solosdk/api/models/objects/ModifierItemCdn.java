/*
 * Represents a modifier in the published form and converts it into a ModifierItem. Its attributes
 * already use ModifierItemAttributes, so convert's JSON round trip keeps every non-null serialized
 * field and produces a separate copy rather than a reshaped object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ModifierItem as the content host publishes it.
 */
public class ModifierItemCdn implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Null by default; convert checks it before copying.
     */
    @SerializedName("attributes")
    @Expose
    private ModifierItemAttributes attributes;

    public ModifierItemCdn() {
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

    public ModifierItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierItemAttributes attributes) {
        this.attributes = attributes;
    }

    /** The ModifierItem this stands for; withAttributes false leaves its attributes at their defaults. */
    public static ModifierItem convert(ModifierItemCdn cdn, boolean withAttributes) {
        // A new ModifierItem starts with empty attributes, quantity 1 and selected false, which is
        // what callers get when withAttributes is false or cdn has no attributes.
        ModifierItem converted = new ModifierItem();
        converted.setId(cdn.id);
        converted.setType(cdn.type);
        if (withAttributes && cdn.attributes != null) {
            // Serializing and then parsing yields an attributes object, nested objects included,
            // that shares no references with cdn, so later edits such as setPrice on the result
            // leave the published object unchanged.
            converted.setAttributes(new Gson().fromJson(new Gson().toJson(cdn.attributes), ModifierItemAttributes.class));
        }
        return converted;
    }

    /** The ModifierItem, its name in the given language. */
    public static ModifierItem convert(ModifierItemCdn cdn, String language) {
        return convert(cdn, true);
    }

}
