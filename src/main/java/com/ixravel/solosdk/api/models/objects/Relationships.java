package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The relationships object of a resource; each getter gives the related ids.
 */
public class Relationships implements java.io.Serializable {

    @SerializedName("modifier-groups")
    @Expose
    private Relationship modifierGroups;

    @SerializedName("modifiers")
    @Expose
    private Relationship modifiers;

    @SerializedName("ingredients")
    @Expose
    private Relationship ingredients;

    @SerializedName("allergens")
    @Expose
    private Relationship allergens;

    @SerializedName("sizes")
    @Expose
    private Relationship sizes;

    @SerializedName("facilities")
    @Expose
    private Relationship facilities;

    @SerializedName("items")
    @Expose
    private Relationship items;

    @SerializedName("promotion")
    @Expose
    private Relationship promotion;

    @SerializedName("campaign")
    @Expose
    private Relationship campaign;

    @SerializedName("location")
    @Expose
    private Relationship location;

    @SerializedName("customer")
    @Expose
    private Relationship customer;

    @SerializedName("statuses")
    @Expose
    private Relationship statuses;

    @SerializedName("ratings")
    @Expose
    private Relationship ratings;

    /** The modifierGroups ids (empty when the relationship is absent). */
    public List<ResourceId> getModifierGroups() {
        return modifierGroups == null || modifierGroups.getData() == null ? new ArrayList<ResourceId>() : modifierGroups.getData();
    }

    /** The modifiers ids (empty when the relationship is absent). */
    public List<ResourceId> getModifiers() {
        return modifiers == null || modifiers.getData() == null ? new ArrayList<ResourceId>() : modifiers.getData();
    }

    /** The ingredients ids (empty when the relationship is absent). */
    public List<ResourceId> getIngredients() {
        return ingredients == null || ingredients.getData() == null ? new ArrayList<ResourceId>() : ingredients.getData();
    }

    /** The allergens ids (empty when the relationship is absent). */
    public List<ResourceId> getAllergens() {
        return allergens == null || allergens.getData() == null ? new ArrayList<ResourceId>() : allergens.getData();
    }

    /** The sizes ids (empty when the relationship is absent). */
    public List<ResourceId> getSizes() {
        return sizes == null || sizes.getData() == null ? new ArrayList<ResourceId>() : sizes.getData();
    }

    /** The facilities ids (empty when the relationship is absent). */
    public List<ResourceId> getFacilities() {
        return facilities == null || facilities.getData() == null ? new ArrayList<ResourceId>() : facilities.getData();
    }

    /** The items ids (empty when the relationship is absent). */
    public List<ResourceId> getItems() {
        return items == null || items.getData() == null ? new ArrayList<ResourceId>() : items.getData();
    }

    /** The promotion ids (empty when the relationship is absent). */
    public List<ResourceId> getPromotion() {
        return promotion == null || promotion.getData() == null ? new ArrayList<ResourceId>() : promotion.getData();
    }

    /** The campaign ids (empty when the relationship is absent). */
    public List<ResourceId> getCampaign() {
        return campaign == null || campaign.getData() == null ? new ArrayList<ResourceId>() : campaign.getData();
    }

    /** The location ids (empty when the relationship is absent). */
    public List<ResourceId> getLocation() {
        return location == null || location.getData() == null ? new ArrayList<ResourceId>() : location.getData();
    }

    /** The customer ids (empty when the relationship is absent). */
    public List<ResourceId> getCustomer() {
        return customer == null || customer.getData() == null ? new ArrayList<ResourceId>() : customer.getData();
    }

    /** The statuses ids (empty when the relationship is absent). */
    public List<ResourceId> getStatuses() {
        return statuses == null || statuses.getData() == null ? new ArrayList<ResourceId>() : statuses.getData();
    }

    /** The ratings ids (empty when the relationship is absent). */
    public List<ResourceId> getRatings() {
        return ratings == null || ratings.getData() == null ? new ArrayList<ResourceId>() : ratings.getData();
    }


}
