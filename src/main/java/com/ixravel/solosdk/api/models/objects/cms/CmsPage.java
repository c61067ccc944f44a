/*
 * Models a content page as an id plus attributes, filled from JSON by parse.
 */
package com.ixravel.solosdk.api.models.objects.cms;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A content page (terms, privacy).
 */
public class CmsPage implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("attributes")
    @Expose
    private CmsPageAttributes attributes;

    public CmsPage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CmsPageAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CmsPageAttributes attributes) {
        this.attributes = attributes;
    }

    /** Reads a "cms-pages" resource into this page and returns it. */
    public CmsPage parse(JSONObject json) {
        // Parses into a throwaway page first, then copies both fields into this one, so the call
        // changes the instance it is made on and returns it for chaining.
        CmsPage page = new Gson().fromJson(json.toString(), CmsPage.class);
        // Both fields are overwritten even when the JSON lacks them, so a second parse clears an
        // id or attributes left from an earlier one.
        this.id = page.id;
        this.attributes = page.attributes;
        return this;
    }

}
