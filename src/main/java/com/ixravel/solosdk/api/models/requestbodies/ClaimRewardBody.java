package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Claims a met reward objective. Fields are sent under their hyphenated names.
 */
public class ClaimRewardBody implements java.io.Serializable {

    @SerializedName("key")
    @Expose
    private Object key;

    public ClaimRewardBody() {
    }

    public void setKey(Object key) {
        this.key = key;
    }

}
