package com.quadadex.history.viewholders;

import binding.ViewBinder;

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
        // This uses the combined find-and-cast form. The other fields are looked up first and cast
        // afterwards, and both give a typed view.
        target.container = ViewBinder.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.status = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.id = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.id, "field 'id'"), R.id.id, "field 'id'", TextView.class);
        target.date = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.time = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.price = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.priceContainer = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'"), R.id.priceContainer, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.details, "field 'details'"), R.id.details, "field 'details'", MaterialButton.class);
        target.ivTable = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.iv_table, "field 'ivTable'"), R.id.iv_table, "field 'ivTable'", ImageView.class);
        target.tableNumber = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.table_number, "field 'tableNumber'"), R.id.table_number, "field 'tableNumber'", TextView.class);
        // The spacer field is declared as a plain View, so no cast is applied.
        target.spacer = ViewBinder.findRequiredView(source, R.id.spacer, "field 'spacer'");
    }

    /**
     * Empty, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
