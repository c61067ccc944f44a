/*
 * Renders one subscription plan row and implements SubscriptionView. bindData writes the same
 * literal name, calories, days, description, price and order note on every row. The position is
 * used only by the container's ClickDispatcher. setItems and onRecycled do nothing, and itemImage
 * is never set here.
 */
package com.quadadex.subscription.subhome.viewholder;

import app.menu.adapter.ClickDispatcher;

import presenter.SubscriptionPresenter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppUtils;

import helpers.ActivityHelper;

import java.util.ArrayList;

import subscription.SubscriptionView;

import handlers.ClickHandler;

public class SubHomeViewHolder extends RecyclerView.ViewHolder implements SubscriptionView {
    @BindView(com.quadadex.R.id.itemImage)
    ImageView itemImage;
    @BindView(com.quadadex.R.id.averageCal)
    AppCompatTextView averageCal;
    @BindView(com.quadadex.R.id.days)
    AppCompatTextView days;
    @BindView(com.quadadex.R.id.itemName)
    AppCompatTextView itemName;
    @BindView(com.quadadex.R.id.itemPrice)
    AppCompatTextView itemPrice;
    @BindView(com.quadadex.R.id.itemDescription)
    AppCompatTextView itemDescription;
    @BindView(com.quadadex.R.id.itemOrderType)
    AppCompatTextView itemOrderType;
    @BindView(com.quadadex.R.id.container)
    ConstraintLayout container;

    /**
     * Must be assigned before bindData, which passes it to getColorHex for the name's coloured
     * part.
     */
    public Context context;
    public SubscriptionPresenter presenter;

    public SubHomeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setItems(ArrayList items) {

    }

    @Override
    public final void bindData(Integer position) {
        averageCal.setText("3200 avg cal/meal");
        days.setText("20 days");
        String color = ActivityHelper.getColorHex(context);
        // Only the bracketed meal count is wrapped in the font tag, so only "(40 meals)" takes the
        // colour from getColorHex.
        itemName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite <font color=" + color + ">(40 meals)</font>"));
        itemDescription.setText("2x meals per day  •  4x weeks  •  for 1x person");
        itemPrice.setText(AppUtils.INSTANCE.formatPrice(6000.0, true));

        // Listeners are set on every bind, so a reused holder dispatches with its current
        // position.
        container.setOnClickListener(new ClickDispatcher(22, this, position));
        averageCal.setOnClickListener(new ClickHandler(this, 0));
        itemOrderType.setText("Delivery and VAT are included");
    }

    @Override
    public final void onRecycled() {

    }
}
