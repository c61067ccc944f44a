/*
 * Fills IngredientViewHolder's five package-private view fields from the given item view.
 * ButterKnife's Utils looks up each id, throwing IllegalStateException when a required view is
 * absent or has a type other than the field's.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IngredientViewHolder_ViewBinding implements Unbinder {
    public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
        // Only container uses the combined find-and-cast helper; the other four find and then cast
        // in two calls, with the same failures.
        target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131362346, "field 'container'", ConstraintLayout.class);
        target.check = (CheckBox) Utils.castView(Utils.findRequiredView(source, 2131362233, "field 'check'"), 2131362233, "field 'check'", CheckBox.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363302, "field 'name'"), 2131363302, "field 'name'", TextView.class);
        target.price = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363619, "field 'price'"), 2131363619, "field 'price'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
