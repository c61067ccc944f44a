package com.quadadex.branches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ViewBinder;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;

public class BranchViewHolder_ViewBinding implements Unbinder {
    /**
     * This must run before bind, because the holder's own constructor assigns none of these fields
     * and bind dereferences all of them.
     */
    public BranchViewHolder_ViewBinding(BranchViewHolder branchViewHolder, View view) {
        // Only card uses the typed find. The others find and then cast, and both paths yield a
        // view of the stated class.
        branchViewHolder.card = (MaterialCardView) ViewBinder.findViewAsType(view, R.id.card, "field 'card'", MaterialCardView.class);
        branchViewHolder.distanceContainer = (MaterialCardView) ViewBinder.castView(ViewBinder.findView(view, R.id.distanceContainer, "field 'distanceContainer'"), R.id.distanceContainer, "field 'distanceContainer'", MaterialCardView.class);
        branchViewHolder.openClosedContainer = (MaterialCardView) ViewBinder.castView(ViewBinder.findView(view, R.id.openClosedContainer, "field 'openClosedContainer'"), R.id.openClosedContainer, "field 'openClosedContainer'", MaterialCardView.class);
        branchViewHolder.container = (LinearLayout) ViewBinder.castView(ViewBinder.findView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
        branchViewHolder.deliveryHours = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.deliveryHours, "field 'deliveryHours'"), R.id.deliveryHours, "field 'deliveryHours'", TextView.class);
        branchViewHolder.pickupHours = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.pickupHours, "field 'pickupHours'"), R.id.pickupHours, "field 'pickupHours'", TextView.class);
        branchViewHolder.name = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        branchViewHolder.address = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        branchViewHolder.distance = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        branchViewHolder.telephone = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.telephone, "field 'telephone'"), R.id.telephone, "field 'telephone'", TextView.class);
        branchViewHolder.hours = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.hours, "field 'hours'"), R.id.hours, "field 'hours'", TextView.class);
        branchViewHolder.openClosed = (TextView) ViewBinder.castView(ViewBinder.findView(view, R.id.openClosed, "field 'openClosed'"), R.id.openClosed, "field 'openClosed'", TextView.class);
    }
}
