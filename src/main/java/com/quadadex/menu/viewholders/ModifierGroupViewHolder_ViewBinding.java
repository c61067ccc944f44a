package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;

public class ModifierGroupViewHolder_ViewBinding implements Unbinder {



    /**
     * bindModifierGroup uses each of these fields, so this must run before any bind.
     */
    public ModifierGroupViewHolder_ViewBinding(ModifierGroupViewHolder target, View source) {

        target.nameContainer = K3.b_2.c(source, R.id.name_container, "field 'nameContainer'", ConstraintLayout.class);
        target.name = K3.b_2.a(K3.b_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.minimumMaximum = K3.b_2.a(K3.b_2.b(source, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
        target.select = K3.b_2.a(K3.b_2.b(source, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
        target.free = K3.b_2.a(K3.b_2.b(source, R.id.free, "field 'free'"), R.id.free, "field 'free'", TextView.class);
        target.recyclerView = K3.b_2.a(K3.b_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    /**
     * Leaves all fields assigned.
     */
    @Override
    public void unbind() {

    }
}
