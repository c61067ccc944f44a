/*
 * Binds the five view fields of a modifier group holder from its inflated row. ButterKnife finds
 * this class by taking the holder's class name and adding _ViewBinding.
 */
package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;

public class ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding(ComboModifiersGroupListAdapter$ViewHolderData viewHolderData, View view) {
        // The container is fetched with findRequiredViewAsType and the rest with findRequiredView
        // plus castView. Either way, a missing id throws IllegalStateException naming the field,
        // and a view of the wrong class throws at bind time.
        viewHolderData.nameContainer = (ConstraintLayout) butterknife.internal.Utils.findRequiredViewAsType(view, R.id.micro_name_container, "field 'nameContainer'", ConstraintLayout.class);
        viewHolderData.name = (TextView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.modifier_group_item_name, "field 'name'"), R.id.modifier_group_item_name, "field 'name'", TextView.class);
        viewHolderData.minimumMaximum = (TextView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.minimum_qty, "field 'minimumMaximum'"), R.id.minimum_qty, "field 'minimumMaximum'", TextView.class);
        viewHolderData.select = (TextView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.select_label, "field 'select'"), R.id.select_label, "field 'select'", TextView.class);
        // The nested view must be a RecyclerView, because each bind sets a layout manager and a
        // ModifierAdapter on it.
        viewHolderData.recyclerView = (RecyclerView) butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.modifiers_rv, "field 'recyclerView'"), R.id.modifiers_rv, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
