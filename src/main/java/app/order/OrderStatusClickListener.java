/*
 * Click listener for the order status screen. Kind 0 runs the activity's back handling, and any
 * other kind opens order tracking.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.quadadex.order.views.OrderStatusActivity;
import com.quadadex.order.views.OrderTrackingActivity;

public final class OrderStatusClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderStatusActivity activity;

    public OrderStatusClickListener(OrderStatusActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            default: {
                /* Opens order tracking for the shown order. */
                OrderStatusActivity activity = this.activity;
                Intent intent = new Intent(activity, OrderTrackingActivity.class);
                // The current orderId travels under the "order_id" extra key, so the tracking
                // screen must read that same key.
                intent.putExtra("order_id", activity.orderId);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
