/*
 * Connects each view field of CartMenuItemViewHolder to its child view in a row layout, following
 * Butter Knife's binding pattern. The constructor looks up every id under the given root view,
 * requires that the view exists, and casts it to the field's declared type. If an id is missing or
 * a view has the wrong type, Butter Knife's Utils throws an error that names the quoted field. It
 * must run before CartMenuItemViewHolder.bindItem, which uses every field without checks.
 */
package com.quadadex.cart.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder
{
    public CartMenuItemViewHolder_ViewBinding(
            CartMenuItemViewHolder cartMenuItemViewHolder,
            View view)
    {
        // The image is found and cast in one call. The other fields do the lookup and the cast as
        // two steps, passing the same id and description to both so either failure names the
        // field.
        cartMenuItemViewHolder.image = Utils.findRequiredViewAsType(view, R.id.cart_menu_item_image, "field 'image'", ImageView.class);
        cartMenuItemViewHolder.quantity = Utils.castView(Utils.findRequiredView(
                view,
                R.id.item_quantity,
                "field 'quantity'"), R.id.item_quantity, "field 'quantity'", AppCompatTextView.class);
        cartMenuItemViewHolder.totalPrice = Utils.castView(Utils.findRequiredView(
                view,
                R.id.cart_menu_item_price,
                "field 'totalPrice'"), R.id.cart_menu_item_price, "field 'totalPrice'", AppCompatTextView.class);
        cartMenuItemViewHolder.name = Utils.castView(Utils.findRequiredView(
                view,
                R.id.cart_menu_item_name,
                "field 'name'"), R.id.cart_menu_item_name, "field 'name'", AppCompatTextView.class);
        cartMenuItemViewHolder.modifierItems = Utils.castView(Utils.findRequiredView(
                view,
                R.id.cart_item_modifiers,
                "field 'modifierItems'"), R.id.cart_item_modifiers, "field 'modifierItems'", AppCompatTextView.class);
        cartMenuItemViewHolder.ingredients = Utils.castView(Utils.findRequiredView(
                view,
                R.id.cart_item_ingredients,
                "field 'ingredients'"), R.id.cart_item_ingredients, "field 'ingredients'", AppCompatTextView.class);
        // Plus and minus are bound as FrameLayout containers, which bindItem hides for promo items
        // and gives click listeners.
        cartMenuItemViewHolder.plus = Utils.castView(Utils.findRequiredView(view, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'",
                FrameLayout.class);
        cartMenuItemViewHolder.minus = Utils.castView(Utils.findRequiredView(view, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'",
                FrameLayout.class);
        cartMenuItemViewHolder.delete = Utils.castView(Utils.findRequiredView(view, R.id.cart_item_remove, "field 'delete'"),
                R.id.cart_item_remove, "field 'delete'", AppCompatImageButton.class);
        cartMenuItemViewHolder.edit = Utils.castView(Utils.findRequiredView(view, R.id.cart_item_edit, "field 'edit'"), R.id.cart_item_edit,
                "field 'edit'", FloatingActionButton.class);
        cartMenuItemViewHolder.notesContainer = Utils.castView(Utils.findRequiredView(
                view, R.id.cart_item_notes_container, "field 'notesContainer'"), R.id.cart_item_notes_container,
                "field 'notesContainer'", LinearLayout.class);
        cartMenuItemViewHolder.notes = Utils.castView(Utils.findRequiredView(view, R.id.cart_item_notes, "field 'notes'"), R.id.cart_item_notes,
                "field 'notes'", EditText.class);
        cartMenuItemViewHolder.oldPriceView = Utils.castView(Utils.findRequiredView(
                view,
                R.id.cart_old_price_view,
                "field 'oldPriceView'"), R.id.cart_old_price_view, "field 'oldPriceView'", AppCompatTextView.class);
        cartMenuItemViewHolder.oldPrice = Utils.castView(Utils.findRequiredView(view, R.id.cart_old_price, "field 'oldPrice'"),
                R.id.cart_old_price, "field 'oldPrice'", AppCompatTextView.class);
    }

    /**
     * unbind has an empty body, so the holder's fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
