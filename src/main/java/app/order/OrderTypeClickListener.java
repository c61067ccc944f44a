/*
 * Click listener for the order type screen, with four behaviours chosen by kind: reload addresses,
 * go back, confirm the store selected in the stores adapter, or recentre on the user's location.
 * Every kind except 1 shows a loading dialog first.
 */
package app.order;

import android.view.View;

import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.views.OrderTypeActivity;

public final class OrderTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTypeActivity activity;

    public OrderTypeClickListener(OrderTypeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OrderTypeActivity activity = this.activity;
                activity.showLoadingDialog();
                ((OrderStorePresenter) activity.presenter).loadAddresses(false);
                return;
            }
            case 1: {
                this.activity.onBackPressed();
                return;
            }
            case 2: {
                OrderTypeActivity activity = this.activity;
                activity.showLoadingDialog();
                OrderCallback presenter = activity.presenter;
                // selectedIndex is passed as it is, so it must point at a valid store entry when
                // the click happens.
                int position = activity.storesAdapter.selectedIndex;
                ((OrderStorePresenter) presenter).selectStore(position, true);
                return;
            }
            default: {
                OrderTypeActivity activity = this.activity;
                activity.showLoadingDialog();
                // The flag is set before startLocationUpdates runs, so it is already in place for
                // anything that call starts.
                activity.useDefaultZoom = true;
                activity.startLocationUpdates();
                return;
            }
        }
    }
}
