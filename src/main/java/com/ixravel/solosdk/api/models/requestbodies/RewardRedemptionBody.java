package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Redeems a reward for menu items. Fields are sent under their hyphenated names.
 */
public class RewardRedemptionBody implements java.io.Serializable {

    @SerializedName("provider")
    @Expose
    private Object provider;

    @SerializedName("items")
    @Expose
    private Object items;

    public RewardRedemptionBody(Object provider, Object items) {
        this.provider = provider;
        this.items = items;
    }

}
