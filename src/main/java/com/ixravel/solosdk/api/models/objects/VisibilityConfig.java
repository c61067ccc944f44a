/*
 * Pairs a starting visibility for a modifier group with the list of rules read from "rules".
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Whether a modifier group shows at first ("visible"/"hidden"), and the selections that change it.
 */
public class VisibilityConfig implements java.io.Serializable {

    /**
     * A free string as sent; the class does not limit it to "visible" or "hidden".
     */
    @SerializedName("initial-value")
    @Expose
    private String initialValue;

    /**
     * Starts empty, so a missing "rules" key gives an empty list rather than null.
     */
    @SerializedName("rules")
    @Expose
    private List<VisibilityConfigRule> rules = new ArrayList<>();

    public VisibilityConfig() {
    }

    public String getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public List<VisibilityConfigRule> getRules() {
        return rules;
    }

    public void setRules(List<VisibilityConfigRule> rules) {
        this.rules = rules;
    }

}
