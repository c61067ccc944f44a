/*
 * Holds one step of an order's status history, filled by Gson from the @SerializedName keys. parse
 * accepts either the flat step object or a resource carrying it under "attributes", and builds a
 * new instance on each call.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * One step of an order's status history.
 */
public class OrderStatus implements java.io.Serializable {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Boxed, so an absent sequence stays null, unlike done, which reads as false.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("done")
    @Expose
    private boolean done;

    public OrderStatus() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public boolean isDone() {
        return done;
    }

    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /** Reads {"code", "description", "time", "sequence", "done"} or a resource holding them as attributes. */
    public static OrderStatus parse(JSONObject json) {
        // With {"attributes":{"code":"posted","done":true}} only the inner object is mapped; keys
        // outside it, such as an outer id, are dropped.
        JSONObject attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : json;
        // A value of the wrong JSON type makes Gson throw JsonSyntaxException instead of
        // returning.
        return new Gson().fromJson(attributes.toString(), OrderStatus.class);
    }

}
