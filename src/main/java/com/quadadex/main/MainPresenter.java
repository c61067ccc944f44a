/*
 * Starts the main screen's network requests and holds the state their OrderCallback responses
 * share: the ratings list and the last parsed order, which the callback chain reads and writes.
 */
package com.quadadex.main;

import app.callbacks.MultiCallback;

import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import api.ApiClient;
import headers.ApiHeaders;

import java.util.ArrayList;
import java.util.List;

public final class MainPresenter {
    public final MainView view;
    public List ratings;
    public OrderHistory order;

    public MainPresenter(MainView mainView) {
        this.ratings = new ArrayList<>();
        this.view = mainView;
        // Registers itself with the view during construction, so the view can call back as soon as
        // the presenter exists.
        mainView.setPresenter(this);
    }

    /** The content pages: OrderCallback type 1 hands them (and the calories page) to the view. */
    public final void loadCmsPages() {
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.enqueue(apiClient.service.getCmsPages(ApiHeaders.Companion.getHeaders()), new OrderCallback(this, 1));
    }

    public final void loadOrderHistory() {
        // Without a stored customer no history request is sent, so the rating chain never starts.
        if (SessionPrefs.getInstance().hasCustomer()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("customer", SessionPrefs.getInstance().getCustomer().getId());
            ApiClient.getClient().getOrderHistory(jsonObject, new OrderCallback(this, 2));
        }
    }
}
