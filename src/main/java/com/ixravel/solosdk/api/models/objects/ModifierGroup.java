/*
 * Models one modifier group resource with its id, type, relationships and an attributes object
 * that holds most of its values. It is filled by Gson through parseModifierGroup, or built from
 * the published form by ModifierGroupCdn.convert. getName, getMin, getMax and the other delegating
 * getters and setters read and write straight through to attributes, so that object must be
 * non-null when they are called. The modifiers and modifierItems lists carry the group's options,
 * and compareModifierItems orders options by their display order.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * A group of modifiers of a menu item (sizes or options). JSON:API type "modifier-groups"; relationships modifiers.
 */
public class ModifierGroup implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty attributes object, so the delegating getters return 0 or null instead of
     * throwing when the payload has no "attributes" key or when ModifierGroupCdn.convert skips
     * attributes; after setAttributes(null) every delegating method throws.
     */
    @SerializedName("attributes")
    @Expose
    private ModifierGroupAttributes attributes = new ModifierGroupAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    private List<ModifierItem> modifierItems = new ArrayList<>();

    /**
     * Separate from modifierItems: getModifiers and setModifiers touch only this list, and nothing
     * here copies entries between the two.
     */
    private ArrayList<ModifierItem> modifiers = new ArrayList<>();

    @SerializedName("default-modifiers")
    @Expose
    private List<String> defaultModifiers = new ArrayList<>();

    /**
     * Holds Integer values while defaultModifiers holds String ids, so equals between an entry of
     * each list is always false.
     */
    @SerializedName("exclude-modifiers")
    @Expose
    private ArrayList<Integer> excludeModifiers = new ArrayList<>();

    @SerializedName("location-ids")
    @Expose
    private List<String> locationIds = new ArrayList<>();

    public ModifierGroup() {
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

    public ModifierGroupAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierGroupAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(List<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public List<String> getDefaultModifiers() {
        return defaultModifiers;
    }

    public void setDefaultModifiers(List<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public ArrayList<Integer> getExcludeModifiers() {
        return excludeModifiers;
    }

    public void setExcludeModifiers(ArrayList<Integer> excludeModifiers) {
        this.excludeModifiers = excludeModifiers;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(List<String> locationIds) {
        this.locationIds = locationIds;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static ModifierGroup parseModifierGroup(JSONObject json) {
        // Gson's fromJson is given the object's text; keys with no matching field are ignored, and
        // fields whose keys are absent keep their initial values.
        return new Gson().fromJson(json.toString(), ModifierGroup.class);
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // A present translation object decides the result even when its value for the language is
        // null; the plain name is the fallback only when no translation object exists, the same
        // choice ModifierGroupAttributes.getName(Object) makes.
        if (attributes.getTranslatedName() != null) {
            return attributes.getTranslatedName().getValue(language);
        }
        return attributes.getName();
    }
    /**
     * Returns 0 for a group converted without attributes, since the default attributes object
     * leaves its int fields unset.
     */
    public int getMin() {
        return attributes.getMinimum();
    }

    public int getMax() {
        return attributes.getMaximum();
    }

    public int getDisplayOrder() {
        return attributes.getDisplayOrder();
    }

    public int getFreeModifiersCount() {
        return attributes.getFreeModifiersCount();
    }

    public VisibilityConfig getVisibilityConfig() {
        return attributes.getVisibilityConfig();
    }

    public List<String> getExcludedLocations() {
        return attributes.getExcludedLocations();
    }

    /** The group's modifiers as the menu lists them. */
    public ArrayList<ModifierItem> getModifiers() {
        return modifiers;
    }

    public void setModifiers(ArrayList<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    public void setType(ModifierGroupType type) {
        this.type = type.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Orders modifier items by display order. */
    public static int compareModifierItems(ModifierItem first, ModifierItem second) {
        // Usable as a Comparator via ModifierGroup::compareModifierItems; Integer.compare cannot
        // overflow as a subtraction can. Orders 3 and 1 give a positive result, so the order-1
        // item sorts first; equal orders give 0, so a stable sort such as List.sort keeps their
        // input order. Both items need non-null attributes.
        return Integer.compare(first.getAttributes().getDisplayOrder(), second.getAttributes().getDisplayOrder());
    }

    public void setMin(int min) {
        // Writes into the attributes object the group holds, so a reference obtained earlier from
        // getAttributes sees the new value.
        attributes.setMinimum(min);
    }

    public void setMax(int max) {
        attributes.setMaximum(max);
    }

}
