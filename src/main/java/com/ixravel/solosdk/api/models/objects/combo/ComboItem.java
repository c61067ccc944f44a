/*
 * Describes one item inside an ordered combo: its own id, the id of the menu item, a quantity and
 * the modifiers chosen for it.
 */
package com.ixravel.solosdk.api.models.objects.combo;

import com.google.gson.annotations.Expose;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItemAttributes;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * An item inside an ordered combo.
 */
public class ComboItem implements java.io.Serializable {

    /**
     * Public as well as wrapped by getId and setId, so it can be read or written either way.
     */
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("item-id")
    @Expose
    private String itemId;

    /**
     * An int that is 0 when the JSON has no "quantity" key.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * Starts empty and has no setter, so callers change the modifiers by editing the list that
     * getModifiers returns.
     */
    @SerializedName("modifiers")
    @Expose
    private List<OrderModifierItemAttributes> modifiers = new ArrayList<>();

    public List<OrderModifierItemAttributes> getModifiers() {
        return modifiers;
    }

    public ComboItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
