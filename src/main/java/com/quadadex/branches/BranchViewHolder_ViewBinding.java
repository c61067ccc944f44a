/*
 * Fills a BranchViewHolder's @BindView fields from the row view. card is fetched as optional, so a
 * layout without it leaves that field null. Every other field comes from findViewById and is
 * cast-checked against its declared class, with the quoted field name used in the error if the
 * type does not match. This object keeps no references, and unbind does nothing, so the holder
 * keeps its views.
 */
package com.quadadex.branches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;

public class BranchViewHolder_ViewBinding implements Unbinder {
    /**
     * Must run after the row view is inflated; until this constructor runs, the holder's view
     * fields are null and bind would fail on them.
     */
    public BranchViewHolder_ViewBinding(BranchViewHolder branchViewHolder, View view) {
        branchViewHolder.card = (MaterialCardView) Utils.findOptionalViewAsType(view, R.id.card, "field 'card'", MaterialCardView.class);
        branchViewHolder.distanceContainer = (MaterialCardView) Utils.castView(view.findViewById(R.id.distanceContainer), R.id.distanceContainer, "field 'distanceContainer'", MaterialCardView.class);
        branchViewHolder.openClosedContainer = (MaterialCardView) Utils.castView(view.findViewById(R.id.openClosedContainer), R.id.openClosedContainer, "field 'openClosedContainer'", MaterialCardView.class);
        branchViewHolder.container = (LinearLayout) Utils.castView(view.findViewById(R.id.container), R.id.container, "field 'container'", LinearLayout.class);
        branchViewHolder.deliveryHours = (TextView) Utils.castView(view.findViewById(R.id.deliveryHours), R.id.deliveryHours, "field 'deliveryHours'", TextView.class);
        branchViewHolder.pickupHours = (TextView) Utils.castView(view.findViewById(R.id.pickupHours), R.id.pickupHours, "field 'pickupHours'", TextView.class);
        branchViewHolder.name = (TextView) Utils.castView(view.findViewById(R.id.name), R.id.name, "field 'name'", TextView.class);
        branchViewHolder.address = (TextView) Utils.castView(view.findViewById(R.id.address), R.id.address, "field 'address'", TextView.class);
        branchViewHolder.distance = (TextView) Utils.castView(view.findViewById(R.id.distance), R.id.distance, "field 'distance'", TextView.class);
        branchViewHolder.telephone = (TextView) Utils.castView(view.findViewById(R.id.telephone), R.id.telephone, "field 'telephone'", TextView.class);
        branchViewHolder.hours = (TextView) Utils.castView(view.findViewById(R.id.hours), R.id.hours, "field 'hours'", TextView.class);
        branchViewHolder.openClosed = (TextView) Utils.castView(view.findViewById(R.id.openClosed), R.id.openClosed, "field 'openClosed'", TextView.class);
    }

    /**
     * Empty, so unbinding clears none of the holder's fields.
     */
    @Override
    public void unbind() {
    }
}
