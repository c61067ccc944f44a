/*
 * Holds feedback on an order as Gson maps it: the order feedback id, a free-text comment and the
 * ids of the ratings chosen.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The feedback given on an order.
 */
public class OrderFeedback implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Starts as an empty list, so a reply without rating-ids leaves it empty; an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("rating-ids")
    @Expose
    private List<String> ratingIds = new ArrayList<>();

    public OrderFeedback() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getRatingIds() {
        return ratingIds;
    }

    public void setRatingIds(List<String> ratingIds) {
        this.ratingIds = ratingIds;
    }

}
