/*
 * Holds what Gson reads for a content page: a label, a localized title, and the page's body and
 * url as plain strings.
 */
package com.ixravel.solosdk.api.models.objects.cms;

import com.ixravel.solosdk.api.models.objects.Translated;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a content page.
 */
public class CmsPageAttributes implements java.io.Serializable {

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Call getValue on it to get the text for a language; it falls back to English and then to an
     * empty string.
     */
    @SerializedName("title")
    @Expose
    private Translated title;

    /**
     * Kept as the raw text the JSON holds; nothing here formats it, and it is null when absent, as
     * is url.
     */
    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("url")
    @Expose
    private String url;

    public CmsPageAttributes() {
    }

    public Translated getTitle() {
        return title;
    }

    public void setTitle(Translated title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
