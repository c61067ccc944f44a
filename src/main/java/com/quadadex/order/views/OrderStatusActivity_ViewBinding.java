/*
 * Connects each view in the given source tree to the matching field of OrderStatusActivity by
 * looking it up by id and checking its type. The constructor does all the work, so the fields are
 * usable as soon as it returns.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public class OrderStatusActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: ButterKnife's Utils throws IllegalStateException, using the quoted
     * field description in its message, when an id is missing from source or the view has the
     * wrong type. Each assignment is independent of the others, so their order has no effect.
     */
    public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
        // findRequiredViewAsType does the find and the cast in one call. The lines below do the
        // same two steps separately.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.idLabel = Utils.castView(Utils.findRequiredView(source, R.id.id_label, "field 'idLabel'"), R.id.id_label, "field 'idLabel'", TextView.class);
        target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", TextView.class);
        // The four time labels are bound before their checkboxes, which makes no difference
        // because no assignment reads another field.
        target.confirmedTime = Utils.castView(Utils.findRequiredView(source, R.id.confirmed_time, "field 'confirmedTime'"), R.id.confirmed_time, "field 'confirmedTime'", TextView.class);
        target.preparingTime = Utils.castView(Utils.findRequiredView(source, R.id.preparing_time, "field 'preparingTime'"), R.id.preparing_time, "field 'preparingTime'", TextView.class);
        target.onTheWayTime = Utils.castView(Utils.findRequiredView(source, R.id.on_the_way_time, "field 'onTheWayTime'"), R.id.on_the_way_time, "field 'onTheWayTime'", TextView.class);
        target.deliveredTime = Utils.castView(Utils.findRequiredView(source, R.id.delivered_time, "field 'deliveredTime'"), R.id.delivered_time, "field 'deliveredTime'", TextView.class);
        target.confirmed = Utils.castView(Utils.findRequiredView(source, R.id.confirmed, "field 'confirmed'"), R.id.confirmed, "field 'confirmed'", MaterialCheckBox.class);
        target.preparing = Utils.castView(Utils.findRequiredView(source, R.id.preparing, "field 'preparing'"), R.id.preparing, "field 'preparing'", MaterialCheckBox.class);
        target.onTheWay = Utils.castView(Utils.findRequiredView(source, R.id.on_the_way, "field 'onTheWay'"), R.id.on_the_way, "field 'onTheWay'", MaterialCheckBox.class);
        target.delivered = Utils.castView(Utils.findRequiredView(source, R.id.delivered, "field 'delivered'"), R.id.delivered, "field 'delivered'", MaterialCheckBox.class);
        target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", MaterialCheckBox.class);
        target.track = Utils.castView(Utils.findRequiredView(source, R.id.track, "field 'track'"), R.id.track, "field 'track'", MaterialButton.class);
        target.rate = Utils.castView(Utils.findRequiredView(source, R.id.rate, "field 'rate'"), R.id.rate, "field 'rate'", MaterialButton.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
    }

    /**
     * Leaves every target field pointing at its view after the call.
     */
    @Override
    public void unbind() {

    }
}
