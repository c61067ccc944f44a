/*
 * Holds the id, display id and total of the order a payment answer names; parse reads them from a
 * resource object whose display-id and total may sit under "attributes".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * The order a payment answer refers to.
 */
public class OrderData implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("display-id")
    @Expose
    private String displayId;

    @SerializedName("total")
    @Expose
    private double total;

    public OrderData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static OrderData parse(JSONObject json) {
        // First pass takes the top-level id, plus display-id and total if they appear at that
        // level.
        OrderData order = new Gson().fromJson(json.toString(), OrderData.class);
        JSONObject attributes = json.optJSONObject("attributes");
        if (attributes != null) {
            // When attributes exist, their display-id and total replace the first pass, with null
            // or 0.0 if the attributes lack those keys. For
            // {"id":"7","attributes":{"display-id":"A12","total":9.5}} the result has id "7",
            // display id "A12" and total 9.5.
            OrderData attrs = new Gson().fromJson(attributes.toString(), OrderData.class);
            order.setDisplayId(attrs.getDisplayId());
            order.setTotal(attrs.getTotal());
        }
        return order;
    }

}
