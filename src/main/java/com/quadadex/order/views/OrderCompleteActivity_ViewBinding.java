/*
 * Binds OrderCompleteActivity's title, message and order fields to their views, throwing
 * IllegalStateException when an id is missing or the view has the wrong type.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quadadex.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.order = Utils.castView(Utils.findRequiredView(source, R.id.order, "field 'order'"), R.id.order, "field 'order'", Button.class);
  }

    /**
     * Clears nothing, so the activity keeps its bound views.
     */
    @Override
    public void unbind() {
    }
}
