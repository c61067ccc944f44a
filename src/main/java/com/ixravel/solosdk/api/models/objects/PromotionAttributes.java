/*
 * Holds the fields of a promotion resource as Gson maps them, including its rules and a translated
 * name. getName(Object) picks the translated name when there is one and falls back to the plain
 * name otherwise. Numeric fields use primitives where an absent key may read as zero, and boxed
 * types where absence must stay null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Promotion resource.
 */
public class PromotionAttributes implements java.io.Serializable {

    @SerializedName("item-name")
    @Expose
    private String itemName;

    /**
     * Starts empty, so a promotion without rules gives an empty list; an explicit JSON null sets
     * it to null.
     */
    @SerializedName("rules")
    @Expose
    private List<PromotionRules> rules = new ArrayList<>();

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("discount-type")
    @Expose
    private String discountType;

    /**
     * A primitive, so an absent discount-value reads as 0.0.
     */
    @SerializedName("discount-value")
    @Expose
    private double discountValue;

    /**
     * Boxed, unlike discountValue, so a missing discount-max stays null rather than becoming 0.
     */
    @SerializedName("discount-max")
    @Expose
    private Double discountMax;

    /**
     * Boxed, so it can be null as well as true or false; unboxing a null into boolean throws
     * NullPointerException.
     */
    @SerializedName("auto-apply")
    @Expose
    private Boolean autoApply;

    /**
     * An absent item-quantity reads as 0, the same as an explicit 0.
     */
    @SerializedName("item-quantity")
    @Expose
    private int itemQuantity;

    @SerializedName("item-price")
    @Expose
    private double itemPrice;

    @SerializedName("item-id")
    @Expose
    private String itemId;

    public PromotionAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public Double getDiscountMax() {
        return discountMax;
    }

    public void setDiscountMax(Double discountMax) {
        this.discountMax = discountMax;
    }

    public Boolean getAutoApply() {
        return autoApply;
    }

    public void setAutoApply(Boolean autoApply) {
        this.autoApply = autoApply;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<PromotionRules> getRules() {
        return rules;
    }

    public void setRules(List<PromotionRules> rules) {
        this.rules = rules;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // The plain name is used only when translated-name is absent or null. When it is there,
        // the result comes from its getValue and name is not consulted, so {"name":"Combo"} alone
        // gives "Combo" for any language.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
