/*
 * Finds each view of an ordered menu item row by its id in the inflated item view and stores it in
 * the matching field of OrderMenuItemViewHolder. It must run before bindMenuItem, because that
 * holder's constructor binds nothing. It does not set the holder's context.
 */
package com.quadadex.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {
  public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call, and the lines below do the
    // same in two steps. ButterKnife's required-view helpers throw IllegalStateException, naming
    // the field, when a view is missing or has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
    target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifierItems, "field 'modifierItems'"), R.id.modifierItems, "field 'modifierItems'", RecyclerView.class);
    target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
    target.txtAddOn = Utils.castView(Utils.findRequiredView(source, R.id.txt_add_on, "field 'txtAddOn'"), R.id.txt_add_on, "field 'txtAddOn'", TextView.class);
    target.icModifierItemsDropDown = Utils.castView(Utils.findRequiredView(source, R.id.ic_modifier_items_drop_down, "field 'icModifierItemsDropDown'"), R.id.ic_modifier_items_drop_down, "field 'icModifierItemsDropDown'", ImageView.class);
    target.txtAddOnTotal = Utils.castView(Utils.findRequiredView(source, R.id.txt_add_on_total, "field 'txtAddOnTotal'"), R.id.txt_add_on_total, "field 'txtAddOnTotal'", TextView.class);
    target.txtModifieritemName = Utils.castView(Utils.findRequiredView(source, R.id.txt_modifieritem_name, "field 'txtModifieritemName'"), R.id.txt_modifieritem_name, "field 'txtModifieritemName'", TextView.class);
    target.txtModifieritemPrice = Utils.castView(Utils.findRequiredView(source, R.id.txt_modifieritem_price, "field 'txtModifieritemPrice'"), R.id.txt_modifieritem_price, "field 'txtModifieritemPrice'", TextView.class);
    // The separator is kept as a plain View, so no cast is needed.
    target.modifierLineSeparator = Utils.findRequiredView(source, R.id.modifier_line_separator, "field 'modifierLineSeparator'");
  }

  /**
   * Unbind is empty, so the holder's fields keep their view references afterwards.
   */
  @Override
  public void unbind() {
  }
}
