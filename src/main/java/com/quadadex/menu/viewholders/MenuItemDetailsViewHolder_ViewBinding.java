/*
 * Fills the twelve package-private view fields of MenuItemDetailsViewHolder from the given item
 * view. Each id is looked up with ButterKnife's Utils and cast to the field's declared type. A
 * missing view or a view of another type throws IllegalStateException, leaving the fields after it
 * unassigned.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nex3z.flowlayout.FlowLayout;

public class MenuItemDetailsViewHolder_ViewBinding implements Unbinder {
    public MenuItemDetailsViewHolder_ViewBinding(MenuItemDetailsViewHolder target, View source) {
        // Only nestedScrollView uses the combined find-and-cast helper; every other field finds
        // and then casts in two calls, with the same failure rules.
        target.nestedScrollView = (NestedScrollView) Utils.findRequiredViewAsType(source, 2131363356, "field 'nestedScrollView'", NestedScrollView.class);
        target.shimmer = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(source, 2131363857, "field 'shimmer'"), 2131363857, "field 'shimmer'", ShimmerFrameLayout.class);
        target.card = (CardView) Utils.castView(Utils.findRequiredView(source, 2131362153, "field 'card'"), 2131362153, "field 'card'", CardView.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363302, "field 'name'"), 2131363302, "field 'name'", TextView.class);
        target.calories = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362127, "field 'calories'"), 2131362127, "field 'calories'", TextView.class);
        target.description = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362475, "field 'description'"), 2131362475, "field 'description'", TextView.class);
        target.ingredientsLabel = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362927, "field 'ingredientsLabel'"), 2131362927, "field 'ingredientsLabel'", TextView.class);
        target.allergensContainer = (FlowLayout) Utils.castView(Utils.findRequiredView(source, 2131361960, "field 'allergensContainer'"), 2131361960, "field 'allergensContainer'", FlowLayout.class);
        target.sizesContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, 2131363881, "field 'sizesContainer'"), 2131363881, "field 'sizesContainer'", LinearLayout.class);
        target.sizesRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363883, "field 'sizesRecyclerView'"), 2131363883, "field 'sizesRecyclerView'", RecyclerView.class);
        target.modifierGroupsRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363253, "field 'modifierGroupsRecyclerView'"), 2131363253, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
        target.ingredientsRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131362929, "field 'ingredientsRecyclerView'"), 2131362929, "field 'ingredientsRecyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is cleared here, so all twelve fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
