/*
 * Looks up each view of the pickup-branch layout by id, casts it and stores it in the matching
 * field of PickupBranchActivity. It also attaches click listeners to the confirm, location and
 * back views. ButterKnife.bind in onCreate builds it with the activity's window as the source.
 */
package com.quadadex.subscription.branch;

import butterknife.internal.Utils;

import clicks.BindingClickListener;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PickupBranchActivity_ViewBinding implements Unbinder {
  /**
   * Each findRequired call throws an exception naming the field or method when the id is missing
   * from the layout, so dropping one of these views from the layout stops the activity at bind
   * time instead of leaving a null field.
   */
  public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View source) {
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    // The confirm view is looked up once and used twice: it fills the field and also gets the
    // listener with index 0, described as method 'confirm'.
    View view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", MaterialButton.class);
    view.setOnClickListener(new BindingClickListener(target, 0));
    target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
    target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
    target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", FloatingActionButton.class);
    view.setOnClickListener(new BindingClickListener(target, 1));
    target.storesList = Utils.castView(Utils.findRequiredView(source, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'", RecyclerView.class);
    // The back view is bound only for its click, with index 2; no field holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new BindingClickListener(target, 2));
  }

    @Override
    public void unbind() {
    }
}
