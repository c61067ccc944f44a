/*
 * Requires a proper_label view of type AppCompatTextView in the given root view, and construction
 * throws when that view is missing or has another type. unbind does nothing.
 */
package com.quadadex.cart.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class CartSchedFragment_ViewBinding implements Unbinder {

    public CartSchedFragment_ViewBinding(CartSchedFragment target, View source) {
        // CartSchedFragment declares no field to hold this view
        AppCompatTextView properLabel = Utils.findRequiredViewAsType(source, R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
