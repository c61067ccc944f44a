package com.quadadex.auth;

import com.ixravel.solosdk.api.models.objects.Customer;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

/**
 * Sign-in step for a customer who brought a delivery address: once that address is saved to the
 * account, the customer's addresses are fetched and AuthResponseCallback's address-list kind takes
 * the newest as the order's delivery address and completes the sign-in.
 */
public final class AddressSignInStep implements ApiCallback {
    public final AuthResponseCallback signIn;
    public final Customer customer;

    public AddressSignInStep(AuthResponseCallback signIn, Customer customer) {
        this.signIn = signIn;
        this.customer = customer;
    }

    @Override
    public void onSuccess(Object response) {
        ApiClient.getInstance().getAddresses(customer.getId(), new AuthResponseCallback(this, 5));
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
    }
}
