/*
 * Models one modifier option of a group: id, type, relationships, location ids and an attributes
 * object holding price, quantity and name data. parseModifierItem fills it from a JSON resource,
 * and ModifierItemCdn.convert builds one from the published form. getName, getPrice, setPrice and
 * setQuantity go through attributes, which must stay non-null. A separate selected flag on this
 * object records whether it is chosen.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.json.JSONObject;

/**
 * A modifier: one option of a modifier group. JSON:API type "modifiers".
 */
public class ModifierItem implements java.io.Serializable {

    public boolean selected;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Defaults to an empty attributes object, so with no "attributes" key getPrice returns 0.0 and
     * quantity stays 1.
     */
    @SerializedName("attributes")
    @Expose
    private ModifierItemAttributes attributes = new ModifierItemAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    @SerializedName("location-ids")
    @Expose
    private List<String> locationIds = new ArrayList<>();

    public ModifierItem() {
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

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(List<String> locationIds) {
        this.locationIds = locationIds;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static ModifierItem parseModifierItem(JSONObject json) {
        // Gson's fromJson is given the object's text; keys with no matching field are ignored.
        return new Gson().fromJson(json.toString(), ModifierItem.class);
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // A present translation object decides the name even when it has no value for the
        // language; the plain name is used only when no translation object exists.
        if (attributes.getTranslatedName() != null) {
            return attributes.getTranslatedName().getValue(language);
        }
        return attributes.getName();
    }
    public double getPrice() {
        return attributes.getPrice();
    }

    public void setPrice(double price) {
        attributes.setPrice(price);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setQuantity(int quantity) {
        // Writes into attributes, where quantity starts at 1 rather than 0.
        attributes.setQuantity(quantity);
    }

}
