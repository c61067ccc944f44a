/*
 * Connects the views of the inflated order-tracking layout to the activity's fields by resource
 * id, doing at runtime what the @BindView annotations declare. The constructor looks up each id
 * under the given source view, checks that it exists and has the expected type, and assigns it
 * directly to the package-visible field. unbind leaves those fields as they are.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.Utils;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception quoting the field description when its id is absent or the
   * view has a different type, so a layout missing any of these eight views cannot be bound.
   */
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.idLabel = Utils.castView(Utils.findRequiredView(source, R.id.id_label, "field 'idLabel'"), R.id.id_label, "field 'idLabel'", TextView.class);
    target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", TextView.class);
    target.trackingStatus = Utils.castView(Utils.findRequiredView(source, R.id.tracking_status, "field 'trackingStatus'"), R.id.tracking_status, "field 'trackingStatus'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
    target.orderStatusesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.orderStatusesRecyclerView, "field 'orderStatusesRecyclerView'"), R.id.orderStatusesRecyclerView, "field 'orderStatusesRecyclerView'", RecyclerView.class);
  }
  
  public void unbind() {
  }
}
