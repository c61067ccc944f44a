/*
 * Gson model of one ordered ingredient in JSON:API shape. Its id, type, attributes and
 * relationships map to the JSON keys of the same name, and the ingredient's own values sit in the
 * nested OrderIngredientAttributes. Gson builds it through the public no-argument constructor, so
 * field initializers run before JSON values are applied.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.ixravel.solosdk.api.models.objects.Relationships;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ingredient as ordered (removed or extra). JSON:API type "order-ingredients".
 */
public class OrderIngredient implements java.io.Serializable {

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
    private OrderIngredientAttributes attributes = new OrderIngredientAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public OrderIngredient() {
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

    public OrderIngredientAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(OrderIngredientAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

}
