/*
 * Click listener for the order tracking screen. Kind 0 goes back, and any other kind shows a
 * loading dialog and requests the current order from the API again.
 */
package app.order;

import android.view.View;

import com.quadadex.order.OrderResponseHandler;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.views.OrderTrackActivity;

import api.OrderApi2;
import headers.ApiHeaders;
import api.ApiClient;

import java.util.HashMap;

public final class OrderTrackClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTrackActivity activity;

    public OrderTrackClickListener(OrderTrackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrderTrackActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            default: {
                /* Reloads the tracked order when one is loaded. */
                activity.showLoadingDialog();
                OrderStorePresenter presenter = (OrderStorePresenter) activity.presenter;
                // No request is made until the presenter holds order details.
                if (presenter.orderDetails != null) {
                    ApiClient client = ApiClient.getInstance();
                    String id = presenter.orderDetails.getId();
                    // Responses go to an OrderResponseHandler bound to the presenter with selector
                    // 7.
                    OrderResponseHandler handler = new OrderResponseHandler(presenter, 7);
                    // Headers are built again for each request from the shared ApiHeaders
                    // instance.
                    HashMap headers = ApiHeaders.instance.build();
                    // The client's api field is cast to OrderApi2. getOrder builds the call from
                    // the headers and the id, and execute sends that call with the handler as its
                    // callback.
                    client.execute(((OrderApi2) client.api).getOrder(headers, id), handler);
                }
                return;
            }
        }
    }
}
