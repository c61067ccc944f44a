/*
 * Looks up the thirteen views of a store card by id and assigns them to StoreViewHolder's
 * package-private fields, which requires the same package. Each lookup fails with an exception
 * naming the field when the view is missing or has another type. The card layout must therefore
 * contain every one of these ids.
 */
package com.quadadex.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;

public class StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Run this on the card's root view before bindStore or setupViews, since both use these fields
   * without null checks. The card is looked up with findRequiredViewAsType and the rest are found
   * and then cast; both routes check the view's type.
   */
  public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.distanceContainer = Utils.castView(Utils.findRequiredView(source, R.id.distance_container, "field 'distanceContainer'"), R.id.distance_container, "field 'distanceContainer'", MaterialCardView.class);
    target.openClosedContainer = Utils.castView(Utils.findRequiredView(source, R.id.open_closed_container, "field 'openClosedContainer'"), R.id.open_closed_container, "field 'openClosedContainer'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
    target.deliveryHours = Utils.castView(Utils.findRequiredView(source, R.id.deliveryHours, "field 'deliveryHours'"), R.id.deliveryHours, "field 'deliveryHours'", TextView.class);
    target.pickupHours = Utils.castView(Utils.findRequiredView(source, R.id.pickupHours, "field 'pickupHours'"), R.id.pickupHours, "field 'pickupHours'", TextView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.castView(Utils.findRequiredView(source, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
    target.telephone = Utils.castView(Utils.findRequiredView(source, R.id.telephone, "field 'telephone'"), R.id.telephone, "field 'telephone'", TextView.class);
    target.hours = Utils.castView(Utils.findRequiredView(source, R.id.hours, "field 'hours'"), R.id.hours, "field 'hours'", TextView.class);
    target.openClosed = Utils.castView(Utils.findRequiredView(source, R.id.open_closed, "field 'openClosed'"), R.id.open_closed, "field 'openClosed'", TextView.class);
    target.facilities = Utils.castView(Utils.findRequiredView(source, R.id.facilities, "field 'facilities'"), R.id.facilities, "field 'facilities'", LinearLayout.class);
  }

    /**
     * Releases nothing; the holder's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
