/*
 * Gson model of one JSON:API campaign resource. parseCampaign turns the org.json object back into
 * text and lets Gson fill id, type, attributes and relationships by their serialized names.
 * parseCoupon reads coupons through the same path.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * A campaign (offer or coupon). JSON:API type "campaigns"; relationships promotion.
 */
public class Campaign implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty CampaignAttributes so getAttributes is non-null when the JSON has no
     * "attributes" key; Gson keeps this default because it builds the object through the
     * no-argument constructor.
     */
    @SerializedName("attributes")
    @Expose
    private CampaignAttributes attributes = new CampaignAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    private Promotion promotion;

    public Campaign() {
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

    public CampaignAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CampaignAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Campaign parseCampaign(JSONObject json) {
        // A new Gson per call. It throws JsonSyntaxException when a value's JSON shape does not
        // fit its field, such as an object where a string is expected.
        return new Gson().fromJson(json.toString(), Campaign.class);
    }

    /**
     * Reads a coupon with exactly the same mapping as parseCampaign.
     */
    public static Campaign parseCoupon(JSONObject json) {
        return parseCampaign(json);
    }

}
