/*
 * Holds one visibility rule as three strings from the JSON: which target it watches, what kind of
 * target that is, and the state the target must be in.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shows or hides a group when the target (a modifier or group) is in the given state.
 */
public class VisibilityConfigRule implements java.io.Serializable {

    /**
     * Stored as sent, with no check on its value; nothing here compares it with a target's state.
     */
    @SerializedName("target-is")
    @Expose
    private String targetIs;

    /**
     * targetId and targetType are independent strings; this class does not look up the target they
     * name.
     */
    @SerializedName("target-id")
    @Expose
    private String targetId;

    @SerializedName("target-type")
    @Expose
    private String targetType;

    public VisibilityConfigRule() {
    }

    public String getTargetIs() {
        return targetIs;
    }

    public void setTargetIs(String targetIs) {
        this.targetIs = targetIs;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

}
