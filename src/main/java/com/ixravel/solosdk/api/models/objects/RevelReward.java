/*
 * Holds one point-of-sale reward as an id plus its attributes, mapped by Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reward from the point-of-sale programme.
 */
public class RevelReward implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Has no default, unlike Promotion and Rating, so a reward without attributes leaves this
     * null.
     */
    @SerializedName("attributes")
    @Expose
    private RevelRewardAttributes attributes;

    public RevelReward() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RevelRewardAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(RevelRewardAttributes attributes) {
        this.attributes = attributes;
    }

}
