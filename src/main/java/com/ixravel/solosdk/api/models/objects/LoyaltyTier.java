/*
 * One loyalty tier: its name, an image URL, and the start and end points of its range.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tier a customer's loyalty balance reaches.
 */
public class LoyaltyTier implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image-url")
    @Expose
    private String imageUrl;

    /**
     * Together with endPoint, a plain int that defaults to 0. This class does not check that the
     * start is at most the end.
     */
    @SerializedName("start-point")
    @Expose
    private int startPoint;

    @SerializedName("end-point")
    @Expose
    private int endPoint;

    public LoyaltyTier() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

}
