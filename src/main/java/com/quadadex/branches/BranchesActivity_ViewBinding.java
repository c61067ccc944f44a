package com.quadadex.branches;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBinder;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Assigns the activity's bound views. It must run before setupViews touches back, cart, location
 * or recyclerView.
 */
public class BranchesActivity_ViewBinding implements Unbinder {
    public BranchesActivity_ViewBinding(BranchesActivity branchesActivity, View view) {
        branchesActivity.back = (MaterialButton) ViewBinder.findViewAsType(view, R.id.back, "field 'back'", MaterialButton.class);
        branchesActivity.cart = (ConstraintLayout) ViewBinder.castView(ViewBinder.findView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        branchesActivity.title = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        branchesActivity.location = (FloatingActionButton) ViewBinder.castView(ViewBinder.findView(view, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
        branchesActivity.recyclerView = (RecyclerView) ViewBinder.castView(ViewBinder.findView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
