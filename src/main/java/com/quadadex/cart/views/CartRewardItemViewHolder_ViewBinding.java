/*
 * Binds the eleven views of CartRewardItemViewHolder from the row's root view by looking each one
 * up by its layout id and casting it to the field's declared type. ButterKnife's Utils throws
 * IllegalStateException when an id is missing or the view has a different type, and the quoted
 * field description names the field in that message. The layout must therefore contain every one
 * of these ids.
 */
package com.quadadex.cart.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

/**
 * Sets the holder's fields directly, so those fields need package or wider access in this package.
 */
public class CartRewardItemViewHolder_ViewBinding implements Unbinder {
    public CartRewardItemViewHolder_ViewBinding(CartRewardItemViewHolder target, View source) {
        // findRequiredViewAsType does in one call the lookup and cast that the other fields do in
        // two.
        target.image = Utils.findRequiredViewAsType(source, R.id.cart_menu_item_image, "field 'image'", ImageView.class);
        target.totalPrice = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_total_price, "field 'totalPrice'"), R.id.cart_menu_item_total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_name, "field 'name'"), R.id.cart_menu_item_name, "field 'name'", AppCompatTextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_modifiersTv, "field 'modifierItems'"), R.id.cart_menu_item_modifiersTv, "field 'modifierItems'", AppCompatTextView.class);
        target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.cart_remove, "field 'ingredients'"), R.id.cart_remove, "field 'ingredients'", AppCompatTextView.class);
        target.delete = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_delete, "field 'delete'"), R.id.cart_menu_item_delete, "field 'delete'", AppCompatImageButton.class);
        target.notesContainer = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_notes_cont, "field 'notesContainer'"), R.id.cart_menu_item_notes_cont, "field 'notesContainer'", LinearLayout.class);
        target.notes = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_notes, "field 'notes'"), R.id.cart_menu_item_notes, "field 'notes'", EditText.class);
        target.oldPriceView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_total_price_old_txt, "field 'oldPriceView'"), R.id.cart_menu_item_total_price_old_txt, "field 'oldPriceView'", AppCompatTextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_item_total_price_old, "field 'oldPrice'"), R.id.cart_menu_item_total_price_old, "field 'oldPrice'", AppCompatTextView.class);
        target.tvReward = Utils.castView(Utils.findRequiredView(source, R.id.tvReward, "field 'tvReward'"), R.id.tvReward, "field 'tvReward'", TextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
