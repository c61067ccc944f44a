/*
 * Gson model of one reward objective: its key, name and description, the customer's progress
 * against a target, the reward value, and a qualified flag. Every value is taken as sent. Nothing
 * here compares progress with target or sets qualified.
 */
package com.ixravel.solosdk.api.models.objects.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reward objective and whether the customer has met it.
 */
public class RewardObjective implements java.io.Serializable {

    /**
     * Reads 0 when the "reward-value" key is absent, as progress and target do.
     */
    @SerializedName("reward-value")
    @Expose
    private int rewardValue;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Holds only what the JSON sent: with progress 3 and target 5 it can still be true, and it
     * stays false when the key is absent.
     */
    @SerializedName("qualified")
    @Expose
    private boolean qualified;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("progress")
    @Expose
    private int progress;

    @SerializedName("target")
    @Expose
    private int target;

    public RewardObjective() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isQualified() {
        return qualified;
    }

    /**
     * Returns the same field as isQualified().
     */
    public boolean getQualified() {
        return qualified;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

}
