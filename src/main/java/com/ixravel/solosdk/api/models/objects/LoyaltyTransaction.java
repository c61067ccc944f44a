/*
 * A loyalty transaction resource. Gson fills it, and its getters for creation time, details,
 * points and expiry read through to the nested LoyaltyTransactionAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A loyalty transaction. JSON:API type "loyalty-transactions".
 */
public class LoyaltyTransaction implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty LoyaltyTransactionAttributes. The delegating getters below need it to
     * stay non-null.
     */
    @SerializedName("attributes")
    @Expose
    private LoyaltyTransactionAttributes attributes = new LoyaltyTransactionAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public LoyaltyTransaction() {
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

    public LoyaltyTransactionAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(LoyaltyTransactionAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /**
     * This and the next three getters read straight from attributes. Amount and type are only
     * reachable through getAttributes.
     */
    public String getCreatedAt() {
        return attributes.getCreatedAt();
    }

    public LoyaltyTransactionDetails getDetails() {
        return attributes.getDetails();
    }

    public double getPoints() {
        return attributes.getPoints();
    }

    public String getExpiresAt() {
        return attributes.getExpiresAt();
    }

}
