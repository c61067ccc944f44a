/*
 * Fills the four view fields of a combo item holder from its row layout. ButterKnife.bind finds
 * this class by taking the holder's class name and adding _ViewBinding, then calls this
 * constructor.
 */
package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.quadadex.R;

public class ComboItemListAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public ComboItemListAdapter$ViewHolderData_ViewBinding(ComboItemListAdapter$ViewHolderData mealSizeViewHolder, View view) {
        // Each lookup throws IllegalStateException naming the field when the id is absent from the
        // row, and castView throws when the view has a different class. A layout change therefore
        // fails at bind time rather than at first use.
        mealSizeViewHolder.mainCard = (CardView) butterknife.internal.Utils.findRequiredViewAsType(view, R.id.micro_main_card, "field 'mainCard'", CardView.class);
        mealSizeViewHolder.imageModifierItem = (ImageView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.image_modifier_item, "field 'imageModifierItem'"), R.id.image_modifier_item, "field 'imageModifierItem'", ImageView.class);
        mealSizeViewHolder.mealSizeLabel = (TextView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.text_view_meal_size, "field 'mealSizeLabel'"), R.id.text_view_meal_size, "field 'mealSizeLabel'", TextView.class);
        mealSizeViewHolder.checkSelected = (ImageView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.check_selected, "field 'checkSelected'"), R.id.check_selected, "field 'checkSelected'", ImageView.class);
    }

    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
