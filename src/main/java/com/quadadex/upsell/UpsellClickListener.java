/*
 * Click handler for the upsell screen; the action code given at construction fixes what a click
 * does. Back finishes the activity. Place-order either opens PaymentActivity with schedule extras
 * and the total, or shows loading and has the presenter submit the selection, depending on
 * canSkip.
 */
package com.quadadex.upsell;

import android.content.Intent;
import android.view.View;

import com.quadadex.payment.views.PaymentActivity;

public final class UpsellClickListener implements View.OnClickListener {
    /**
     * Only these two codes are handled explicitly; any other code takes the default branch.
     */
    final static int ACTION_BACK = 0, ACTION_PLACE_ORDER = 1;
    public final int action;
    public final UpsellView view;

    public UpsellClickListener(UpsellView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_BACK:
                ((UpsellActivity) view).finish();
                break;
            case ACTION_PLACE_ORDER:
                UpsellActivity upsellActivity = (UpsellActivity) view;
                if (upsellActivity.canSkip) {
                    upsellActivity.dismissDialogs();
                    Intent intent = new Intent(upsellActivity, PaymentActivity.class);
                    if (upsellActivity.isScheduled) {
                        intent.putExtra("isScheduled", true);
                        intent.putExtra("goodSelectedDate", upsellActivity.selectedDate);
                        intent.putExtra("goodDaySelected", upsellActivity.selectedDay);
                    }
                    // The total is forwarded from the incoming intent, or 0.0 when absent.
                    intent.putExtra("totalPrice", upsellActivity.getIntent().getDoubleExtra("totalPrice", 0.0));
                    upsellActivity.startActivity(intent);
                    // Finishing removes the upsell screen from the back stack, so going back from
                    // payment doesn't return here.
                    upsellActivity.finish();
                } else {
                    upsellActivity.showLoadingDialog();
                    upsellActivity.presenter.submitUpsell();
                }
                break;
            // For any other code the view must be an UpsellViewHolder; updateQuantity is called
            // with its adapter position and true.
            default:
                UpsellViewHolder viewHolder = (UpsellViewHolder) view;
                viewHolder.presenter.updateQuantity(viewHolder.getAdapterPosition(), true);
                break;
        }
    }
}
