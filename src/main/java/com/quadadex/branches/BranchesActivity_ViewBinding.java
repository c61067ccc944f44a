/*
 * Fills BranchesActivity's @BindView fields from the content view. back is fetched as optional and
 * may stay null, while the others come from findViewById and are cast-checked against their
 * declared classes. The map is not bound here; setupViews finds it as a fragment. unbind does
 * nothing, so the fields keep their views.
 */
package com.quadadex.branches;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BranchesActivity_ViewBinding implements Unbinder {
    public BranchesActivity_ViewBinding(BranchesActivity branchesActivity, View view) {
        branchesActivity.back = (MaterialButton) Utils.findOptionalViewAsType(view, R.id.back, "field 'back'", MaterialButton.class);
        branchesActivity.cart = (ConstraintLayout) Utils.castView(view.findViewById(R.id.cart), R.id.cart, "field 'cart'", ConstraintLayout.class);
        branchesActivity.title = (TextView) Utils.castView(view.findViewById(R.id.title), R.id.title, "field 'title'", TextView.class);
        branchesActivity.location = (FloatingActionButton) Utils.castView(view.findViewById(R.id.location), R.id.location, "field 'location'", FloatingActionButton.class);
        branchesActivity.recyclerView = (RecyclerView) Utils.castView(view.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
