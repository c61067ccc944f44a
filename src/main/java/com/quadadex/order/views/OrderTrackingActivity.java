package com.quadadex.order.views;

import com.ixravel.solosdk.api.models.objects.Address;

/**
 * The tracking screen OrderStatusActivity opens. OrderTrackActivity leaves four OrderView
 * callbacks open; they belong to the store and address flows (minimum-order notice, store list
 * error, chosen addresses), which never run for an order being tracked, so like the base class's
 * other store callbacks they do nothing here.
 */
public class OrderTrackingActivity extends OrderTrackActivity {
    @Override
    public void showCode(String code) {
    }

    @Override
    public void showStatus(String status) {
    }

    @Override
    public void showDeliveryAddress(Address address) {
    }

    @Override
    public void showPickupAddress(Address store) {
    }
}
