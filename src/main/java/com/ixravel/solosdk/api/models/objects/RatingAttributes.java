/*
 * Holds the name, topic and score of a rating as Gson maps them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Rating resource.
 */
public class RatingAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("topic")
    @Expose
    private String topic;

    /**
     * A primitive, so an absent rating reads as 0 and cannot be told apart from a score of 0.
     */
    @SerializedName("rating")
    @Expose
    private int rating;

    public RatingAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

}
