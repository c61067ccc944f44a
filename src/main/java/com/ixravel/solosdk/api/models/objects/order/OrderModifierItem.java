/*
 * Gson model of one modifier chosen on an ordered item, in JSON:API shape. Its id, type,
 * attributes and relationships map to the JSON keys of the same name, and the modifier's own
 * values sit in the nested OrderModifierItemAttributes. Gson builds it through the public
 * no-argument constructor, so field initializers run before JSON values are applied.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.ixravel.solosdk.api.models.objects.Relationships;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A modifier chosen on an ordered item. JSON:API type "order-modifiers".
 */
public class OrderModifierItem implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty attributes object, so getAttributes() is non-null when the JSON has no
     * "attributes" key. An explicit JSON null or setAttributes(null) replaces it with null.
     */
    @SerializedName("attributes")
    @Expose
    private OrderModifierItemAttributes attributes = new OrderModifierItemAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public OrderModifierItem() {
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

    public OrderModifierItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(OrderModifierItemAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

}
