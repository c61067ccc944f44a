package com.quadadex.payment;

import app.dispatch5.ApiCallback;

/**
 * For requests whose answer nobody waits for, such as the customer refresh the payment screen
 * sends after an order: both outcomes are ignored.
 */
public final class SilentCallback implements ApiCallback {

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onError(Object error) {
    }
}
