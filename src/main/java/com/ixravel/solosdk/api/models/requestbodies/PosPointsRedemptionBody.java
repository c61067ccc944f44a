package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Redeems points for a till code. Fields are sent under their hyphenated names.
 */
public class PosPointsRedemptionBody implements java.io.Serializable {

    @SerializedName("points")
    @Expose
    private Object points;

    public PosPointsRedemptionBody(Object points) {
        this.points = points;
    }

}
