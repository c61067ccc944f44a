/*
 * Sets each bound field of a CartDialogFragment from its inflated layout by R.id, checking both
 * presence and class, so the dialog's setup methods find all five views ready.
 */
package com.quadadex.cart.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

/**
 * Every view is required. A missing id or a wrong type fails when ButterKnife.bind binds in
 * onCreateView, instead of leaving a null field.
 */
public class CartDialogFragment_ViewBinding implements Unbinder {
    
    /**
     * The quoted field name is used only in the error message when a lookup or cast fails.
     */
    public CartDialogFragment_ViewBinding(CartDialogFragment fragment, View view) {
        // message is looked up through R.id.textView, so the layout's view with that id is the
        // dialog's heading text.
        fragment.message = (TextView) Utils.findRequiredViewAsType(view, R.id.textView, "field 'message'",
                TextView.class);
        fragment.menuItemsContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(view,
                R.id.menuItemsContainer, "field 'menuItemsContainer'"), R.id.menuItemsContainer, "field 'menuItemsContainer'",
                LinearLayout.class);
        fragment.no = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.no, "field 'no'"),
                R.id.no, "field 'no'", MaterialButton.class);
        fragment.yes = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.yes, "field 'yes'"),
                R.id.yes, "field 'yes'", MaterialButton.class);
        fragment.mainLayout = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view,
                R.id.mainLayout, "field 'mainLayout'"), R.id.mainLayout, "field 'mainLayout'",
                ConstraintLayout.class);
    }

    /**
     * Leaves the fragment's fields set; nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }
}
