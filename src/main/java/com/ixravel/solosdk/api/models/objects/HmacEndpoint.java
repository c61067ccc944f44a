/*
 * A request method and path pair that marks an endpoint whose requests are to be signed.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An endpoint whose requests must be signed.
 */
public class HmacEndpoint implements java.io.Serializable {

    /**
     * Stored exactly as the JSON gives it, with no case change or validation.
     */
    @SerializedName("method")
    @Expose
    private String method;

    @SerializedName("path")
    @Expose
    private String path;

    public HmacEndpoint() {
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
