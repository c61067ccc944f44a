/*
 * Holds one condition of a promotion as Gson maps it: its text, its type name, a minimum amount,
 * the item ids it concerns and whether it is met.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The conditions of a promotion.
 */
public class PromotionRules implements java.io.Serializable {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("rule-type-name")
    @Expose
    private String ruleTypeName;

    /**
     * An absent minimum-amount reads as 0.0.
     */
    @SerializedName("minimum-amount")
    @Expose
    private double minimumAmount;

    /**
     * Starts empty; an explicit JSON null replaces it with null.
     */
    @SerializedName("item-ids")
    @Expose
    private List<String> itemIds = new ArrayList<>();

    /**
     * Gson fills this from is-met; there is no setter, so the flag stays as received.
     */
    @SerializedName("is-met")
    @Expose
    private boolean isMet;

    public PromotionRules() {
    }

    public double getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    /** Whether the current cart already meets this condition. */
    public boolean isMet() {
        // Returns the stored flag; nothing here checks it against minimumAmount or itemIds.
        return isMet;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

}
