/*
 * Connects each view field of OrderSummaryActivity to its view in a given root view, using
 * ButterKnife's generated-binding pattern. ButterKnife.bind(activity) finds this class by name and
 * calls its constructor with the window's decor view. Each field is looked up by the resource id
 * that its @BindView annotation carries and checked against the field's type. A missing view or a
 * view of the wrong type throws IllegalStateException, and the quoted field name in the message
 * shows which binding failed. unbind has an empty body, so it clears no field.
 */
package com.quadadex.summary;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements Unbinder so ButterKnife.bind can return this object to the caller.
 */
public class OrderSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run in order, so a failed lookup aborts the constructor and leaves that field
     * and every later one unassigned.
     */
    public OrderSummaryActivity_ViewBinding(OrderSummaryActivity activity, View view) {
        // findRequiredViewAsType does the lookup and the type check in one call; the other fields
        // use findRequiredView followed by castView, which has the same effect.
        activity.toolbar = (DunkinToolbar) Utils.findRequiredViewAsType(view, 2131363443, "field 'toolbar'", DunkinToolbar.class);
        // The id and the "field 'confirm'" text are passed again to castView so a type mismatch
        // names the same field and id.
        activity.confirm = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131362322, "field 'confirm'"), 2131362322, "field 'confirm'", MaterialButton.class);
        // The list must be a RecyclerView, because onCreate later sets its layout manager and
        // adapter.
        activity.menuItemsRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131363228, "field 'menuItemsRecyclerView'"), 2131363228, "field 'menuItemsRecyclerView'", RecyclerView.class);
        activity.detailsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362484, "field 'detailsLabel'"), 2131362484, "field 'detailsLabel'", TextView.class);
        activity.itemsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362979, "field 'itemsLabel'"), 2131362979, "field 'itemsLabel'", TextView.class);
        activity.itemsQuantityLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362980, "field 'itemsQuantityLabel'"), 2131362980, "field 'itemsQuantityLabel'", TextView.class);
        activity.priceLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363621, "field 'priceLabel'"), 2131363621, "field 'priceLabel'", TextView.class);
        activity.subtotalLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363992, "field 'subtotalLabel'"), 2131363992, "field 'subtotalLabel'", TextView.class);
        activity.subtotalText = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363991, "field 'subtotalText'"), 2131363991, "field 'subtotalText'", TextView.class);
        activity.discountLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362505, "field 'discountLabel'"), 2131362505, "field 'discountLabel'", TextView.class);
        activity.discountText = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362502, "field 'discountText'"), 2131362502, "field 'discountText'", TextView.class);
        activity.deliveryLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362464, "field 'deliveryLabel'"), 2131362464, "field 'deliveryLabel'", TextView.class);
        activity.deliveryText = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362458, "field 'deliveryText'"), 2131362458, "field 'deliveryText'", TextView.class);
        activity.taxLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364027, "field 'taxLabel'"), 2131364027, "field 'taxLabel'", TextView.class);
        activity.tax = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364026, "field 'tax'"), 2131364026, "field 'tax'", TextView.class);
        activity.totalLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364116, "field 'totalLabel'"), 2131364116, "field 'totalLabel'", TextView.class);
        activity.total = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364105, "field 'total'"), 2131364105, "field 'total'", TextView.class);
        activity.paymentLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363515, "field 'paymentLabel'"), 2131363515, "field 'paymentLabel'", TextView.class);
        activity.paymentMethodLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363517, "field 'paymentMethodLabel'"), 2131363517, "field 'paymentMethodLabel'", TextView.class);
        activity.paymentMethodText = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363516, "field 'paymentMethodText'"), 2131363516, "field 'paymentMethodText'", TextView.class);
        activity.branchLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362058, "field 'branchLabel'"), 2131362058, "field 'branchLabel'", TextView.class);
        activity.branch = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362052, "field 'branch'"), 2131362052, "field 'branch'", TextView.class);
        activity.typeLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364304, "field 'typeLabel'"), 2131364304, "field 'typeLabel'", TextView.class);
        activity.type = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364299, "field 'type'"), 2131364299, "field 'type'", TextView.class);
        // The schedule container is bound as a CardView, which setupViews shows or hides according
        // to isScheduled.
        activity.schedLayout = (CardView) Utils.castView(Utils.findRequiredView(view, 2131363782, "field 'schedLayout'"), 2131363782, "field 'schedLayout'", CardView.class);
        activity.schedLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363781, "field 'schedLabel'"), 2131363781, "field 'schedLabel'", TextView.class);
        activity.scheduleText = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363786, "field 'scheduleText'"), 2131363786, "field 'scheduleText'", TextView.class);
        // vatLayout, deliveryLayout, discountLayout and redeemedPointsLayout are the rows that the
        // activity's show* callbacks hide or show, and each must be a LinearLayout.
        activity.vatLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131364336, "field 'vatLayout'"), 2131364336, "field 'vatLayout'", LinearLayout.class);
        activity.deliveryLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131362466, "field 'deliveryLayout'"), 2131362466, "field 'deliveryLayout'", LinearLayout.class);
        activity.discountLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131362506, "field 'discountLayout'"), 2131362506, "field 'discountLayout'", LinearLayout.class);
        activity.redeemedPointsLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131363693, "field 'redeemedPointsLayout'"), 2131363693, "field 'redeemedPointsLayout'", LinearLayout.class);
        activity.redeemedPointsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363692, "field 'redeemedPointsLabel'"), 2131363692, "field 'redeemedPointsLabel'", TextView.class);
        activity.redeemedPoints = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363690, "field 'redeemedPoints'"), 2131363690, "field 'redeemedPoints'", TextView.class);
        // A MaterialCardView is required here, which showOrderSummary hides when the total is
        // zero.
        activity.vEarnPointsCard = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, 2131364332, "field 'vEarnPointsCard'"), 2131364332, "field 'vEarnPointsCard'", MaterialCardView.class);
        activity.tvPoints = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364250, "field 'tvPoints'"), 2131364250, "field 'tvPoints'", TextView.class);
        // The table-number container must also be a MaterialCardView; setupViews shows it only
        // when a table number is stored.
        activity.tableNumberLayout = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, 2131364010, "field 'tableNumberLayout'"), 2131364010, "field 'tableNumberLayout'", MaterialCardView.class);
        activity.tableNumberLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364009, "field 'tableNumberLabel'"), 2131364009, "field 'tableNumberLabel'", TextView.class);
        activity.tableNumber = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364007, "field 'tableNumber'"), 2131364007, "field 'tableNumber'", TextView.class);
    }

    /**
     * Has an empty body, so after unbind the activity's view fields still point at the same views.
     */
    @Override
    public void unbind() {
    }
}
