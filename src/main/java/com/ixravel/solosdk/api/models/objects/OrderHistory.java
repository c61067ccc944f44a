/*
 * Holds one order as a history list shows it, filled by Gson from the @SerializedName keys, and
 * parse is the entry point for a raw org.json object. parse unwraps an "attributes" member when
 * there is one, maps it with Gson, then takes the id from the outer object, so both a JSON:API
 * resource and a flat object work. Gson is created plainly here, so @Expose has no effect and
 * every field is mapped by its @SerializedName.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.json.JSONObject;

/**
 * An order as the history list shows it.
 */
public class OrderHistory implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("display-id")
    @Expose
    private String displayId;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("created-at")
    @Expose
    private String createdAt;

    @SerializedName("table-label")
    @Expose
    private String tableLabel;

    @SerializedName("discount-display")
    @Expose
    private String discountDisplay;

    /**
     * A primitive, so an absent total reads as 0.0 rather than null.
     */
    @SerializedName("total")
    @Expose
    private double total;

    /**
     * An absent reorderable reads as false; isReorderable and getReorderable both return this
     * field.
     */
    @SerializedName("reorderable")
    @Expose
    private boolean reorderable;

    /**
     * Gson maps each entry straight onto OrderStatus fields, not through OrderStatus.parse, so
     * status keys must sit at the entry's top level; an absent key keeps this empty list.
     */
    @SerializedName("statuses")
    @Expose
    private List<OrderStatus> statuses = new ArrayList<>();

    public OrderHistory() {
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

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public void setTableLabel(String tableLabel) {
        this.tableLabel = tableLabel;
    }

    public String getDiscountDisplay() {
        return discountDisplay;
    }

    public void setDiscountDisplay(String discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isReorderable() {
        return reorderable;
    }

    public boolean getReorderable() {
        return reorderable;
    }

    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }

    public List<OrderStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<OrderStatus> statuses) {
        this.statuses = statuses;
    }

    /** Reads an "orders" resource: id plus its attributes. */
    public static OrderHistory parse(JSONObject json) {
        // For {"id":"17","attributes":{"total":12.5}} this picks the inner object; for a flat
        // {"id":"17","total":12.5} it reads the object itself.
        JSONObject attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : json;
        OrderHistory history = new Gson().fromJson(attributes.toString(), OrderHistory.class);
        // The outer id wins; when it is missing, the id Gson read, if any, is kept, and a numeric
        // id such as 42 becomes "42".
        history.id = json.optString("id", history.id);
        return history;
    }

}
