/*
 * Holds a named set of slides that Gson reads from JSON through parse. The id and label are plain
 * strings, and the slides sit in a mutable list that callers read and replace through the
 * accessors.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.json.JSONObject;

/**
 * A slider (banner set).
 */
public class Slider implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Starts as an empty list, so a Slider built by hand or parsed from JSON without a "slides"
     * key gives an empty list rather than null.
     */
    @SerializedName("slides")
    @Expose
    private List<Slide> slides = new ArrayList<>();

    public Slider() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public void setSlides(List<Slide> slides) {
        this.slides = slides;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Slider parse(JSONObject json) {
        // Maps only the top-level keys id, label and slides; Gson skips any other key in the
        // object.
        return new Gson().fromJson(json.toString(), Slider.class);
    }

}
