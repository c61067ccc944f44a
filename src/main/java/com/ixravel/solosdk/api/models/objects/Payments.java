package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment state of an order: its status code and the text shown for it.
 */
public class Payments implements java.io.Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status-description")
    @Expose
    private String statusDescription;

    public Payments() {
    }

    public Payments(String status, String statusDescription) {
        this.status = status;
        this.statusDescription = statusDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
