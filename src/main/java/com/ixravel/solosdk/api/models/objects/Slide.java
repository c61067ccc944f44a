/*
 * Holds one slide of a slider: its image, a link type and value, and its display order. parse maps
 * a raw org.json object onto these fields with Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * One slide of a slider.
 */
public class Slide implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("link-type")
    @Expose
    private String linkType;

    @SerializedName("link-value")
    @Expose
    private String linkValue;

    /**
     * An absent display-order reads as 0, the same as an explicit 0.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    public Slide() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Slide parse(JSONObject json) {
        // Gson reads only the object's top-level keys. An "attributes" member is not unwrapped the
        // way OrderHistory.parse does it, so image and the link fields are set only when they sit
        // at the top level.
        return new Gson().fromJson(json.toString(), Slide.class);
    }

}
