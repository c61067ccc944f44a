package com.ixravel.solosdk.api.models.objects.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A content page (terms, privacy).
 */
public class CmsPage {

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

}
