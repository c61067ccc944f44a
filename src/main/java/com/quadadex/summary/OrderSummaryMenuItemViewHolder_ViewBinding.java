/*
 * Sets the holder's five text views by looking up each id in the row view and casting it to
 * TextView. A missing id makes the lookup throw, with the field name in the message.
 */
package com.quadadex.summary;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class OrderSummaryMenuItemViewHolder_ViewBinding implements Unbinder {

    public OrderSummaryMenuItemViewHolder_ViewBinding(OrderSummaryMenuItemViewHolder orderSummaryMenuItemViewHolder, View view) {
        // findRequiredViewAsType does the lookup and cast in one call; the other lines do the same
        // in two steps.
        orderSummaryMenuItemViewHolder.name = (TextView) Utils.findRequiredViewAsType(view, 2131363302, "field 'name'", TextView.class);
        orderSummaryMenuItemViewHolder.quantity = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363661, "field 'quantity'"), 2131363661, "field 'quantity'", TextView.class);
        orderSummaryMenuItemViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363619, "field 'price'"), 2131363619, "field 'price'", TextView.class);
        orderSummaryMenuItemViewHolder.modifierItems = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363254, "field 'modifierItems'"), 2131363254, "field 'modifierItems'", TextView.class);
        orderSummaryMenuItemViewHolder.ingredients = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362926, "field 'ingredients'"), 2131362926, "field 'ingredients'", TextView.class);
    }

    /**
     * Empty, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
