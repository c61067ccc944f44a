/*
 * Finds each view of an order summary row by its id in the inflated item view and assigns it to
 * the matching field of OrderViewHolder. It must run before bindOrder. It leaves the holder's
 * context and presenter fields untouched.
 */
package com.quadadex.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class OrderViewHolder_ViewBinding implements Unbinder {

    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        // ButterKnife's required-view helpers throw IllegalStateException, naming the field, when
        // a view id is absent or the view has another type. The remaining lines do the same lookup
        // and cast in two calls.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.status = Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.id = Utils.castView(Utils.findRequiredView(source, R.id.id, "field 'id'"), R.id.id, "field 'id'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.priceContainer = Utils.castView(Utils.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'"), R.id.priceContainer, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = Utils.castView(Utils.findRequiredView(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = Utils.castView(Utils.findRequiredView(source, R.id.details, "field 'details'"), R.id.details, "field 'details'", MaterialButton.class);
        target.ivTable = Utils.castView(Utils.findRequiredView(source, R.id.iv_table, "field 'ivTable'"), R.id.iv_table, "field 'ivTable'", ImageView.class);
        target.tableNumber = Utils.castView(Utils.findRequiredView(source, R.id.table_number, "field 'tableNumber'"), R.id.table_number, "field 'tableNumber'", TextView.class);
        // The spacer needs no cast, so it is stored as a plain View.
        target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
