/*
 * Binds ModifierGroupViewHolder's six view fields from the row's root view by id: the name
 * container as a ConstraintLayout, four TextViews and the nested RecyclerView. Each lookup is
 * required, so the constructor throws if an id is missing from the layout or its view has another
 * type. Fields assigned before the failure stay set. unbind is empty.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class ModifierGroupViewHolder_ViewBinding implements Unbinder {



    public ModifierGroupViewHolder_ViewBinding(ModifierGroupViewHolder target, View source) {

        // findRequiredViewAsType does in one call the lookup and cast that the later lines do with
        // findRequiredView and castView.
        target.nameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameContainer'", ConstraintLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.minimumMaximum = Utils.castView(Utils.findRequiredView(source, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
        target.select = Utils.castView(Utils.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
        target.free = Utils.castView(Utils.findRequiredView(source, R.id.free, "field 'free'"), R.id.free, "field 'free'", TextView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    /**
     * Clears nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
