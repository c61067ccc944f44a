/*
 * Holds the money totals of a priced order as doubles, which parse reads from one of three JSON
 * shapes. parse first looks for a JSON:API "data" wrapper, then a bare "attributes" object, and
 * otherwise maps the given object itself. Every amount defaults to 0.0 when its key is missing,
 * and charges starts as an empty list.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.ixravel.solosdk.api.models.objects.ServiceCharge;
import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * The totals of a priced order (a quote): the attributes of the "orders" resource the quote returns.
 */
public class Order implements java.io.Serializable {

    @SerializedName("subtotal")
    @Expose
    private double subtotal;

    @SerializedName("total")
    @Expose
    private double total;

    @SerializedName("vat-amount")
    @Expose
    private double vatAmount;

    @SerializedName("deliver-charge")
    @Expose
    private double deliverCharge;

    @SerializedName("discount")
    @Expose
    private double discount;

    /**
     * Kept next to discount as a second value from the server; this class does not derive one from
     * the other.
     */
    @SerializedName("discount-display")
    @Expose
    private double discountDisplay;

    @SerializedName("charges")
    @Expose
    private ArrayList<ServiceCharge> charges = new ArrayList<>();

    @SerializedName("promotion-name")
    @Expose
    private String promotionName;

    /**
     * A plain amount from the JSON; nothing here applies it to total.
     */
    @SerializedName("round")
    @Expose
    private double round;

    public Order() {
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public double getDeliverCharge() {
        return deliverCharge;
    }

    public void setDeliverCharge(double deliverCharge) {
        this.deliverCharge = deliverCharge;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountDisplay() {
        return discountDisplay;
    }

    public void setDiscountDisplay(double discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public ArrayList<ServiceCharge> getCharges() {
        return charges;
    }

    public void setCharges(ArrayList<ServiceCharge> charges) {
        this.charges = charges;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public double getRound() {
        return round;
    }

    public void setRound(double round) {
        this.round = round;
    }

    /** Reads the attributes of data in a quote response, or of the object itself. */
    public static Order parse(JSONObject json) {
        JSONObject attributes = json;
        // optJSONObject gives null when the key is missing or is not an object, so a response
        // without "data" goes on to the other checks instead of throwing.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            // "data" wins even when the top level also has "attributes";
            // {"data":{"attributes":{"total":12.5}}} gives total 12.5. If data has no attributes
            // object, attributes becomes null.
            attributes = data.optJSONObject("attributes");
        } else if (json.optJSONObject("attributes") != null) {
            attributes = json.optJSONObject("attributes");
        }
        // String.valueOf turns a null attributes into the text "null", which Gson reads as a null
        // Order instead of throwing. A plain object such as {"total":3.0} is mapped as it stands
        // and gives total 3.0.
        return new Gson().fromJson(String.valueOf(attributes), Order.class);
    }

}
