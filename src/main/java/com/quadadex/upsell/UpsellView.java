/*
 * Callbacks implemented by UpsellActivity and UpsellViewHolder for showing upsell items and the
 * total, loading state, messages, order placement and add-to-cart logging.
 */
package com.quadadex.upsell;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import app.di.BaseView;

public interface UpsellView extends BaseView {

    void showUpsellItems(ArrayList items);

    void showTotal(double total);

    void onPlaceOrderComplete(boolean isScheduled);

    void forcePlaceOrder();

    void onUpsellItemAdded(MenuItem item);

    void logAddToCartEvent();

    void showUpsellMessage(String message);

    void setLoading(boolean loading);

}
