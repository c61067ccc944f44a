/*
 * Loads one page of loyalty transactions for the current customer and merges it into the
 * presenter. As a SingleOnSubscribe it enqueues the API request and hands the emitter to a
 * LoyaltyTransactionsCallback. As a Consumer it takes the Single's list, replaces the presenter's
 * lists on page 1 or appends to them otherwise, then rebuilds the grouped rows.
 * LoyaltyPresenter.loadPage uses one instance as the source and another, with the same page, as
 * the success consumer.
 */
package com.quadadex.loyalty;

import api.ApiClient;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import helpers.ModifierHelper;
import headers.ApiHeaders;
import service.ApiService;

import java.util.HashMap;
import java.util.List;

public final class LoyaltyPageLoader implements SingleOnSubscribe, Consumer {
    public final LoyaltyPresenter presenter;
    /**
     * Page number sent to the API; the value 1 also makes accept discard earlier results.
     */
    public final int page;

    @Override
    public void subscribe(SingleEmitter observer) {
        LoyaltyPresenter loyaltyPresenter = this.presenter;
        ApiClient apiClient = ApiClient.getInstance();
        String customerId = ModifierHelper.getCustomerId();
        Integer pageNumber = this.page;
        LoyaltyTransactionsCallback multiHandler = new LoyaltyTransactionsCallback(loyaltyPresenter, observer);
        HashMap headers = ApiHeaders.instance.getHeaders();
        // The callback gets both the presenter and the emitter, so the request's outcome reaches
        // the subscriber through that emitter.
        apiClient.enqueue(((ApiService) apiClient.service).getLoyaltyTransactions(headers, customerId, pageNumber), multiHandler);
    }

    public LoyaltyPageLoader(LoyaltyPresenter loyaltyPresenter, int i) {
        this.presenter = loyaltyPresenter;
        this.page = i;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        LoyaltyPresenter loyaltyPresenter = this.presenter;
        // Page 1 means a fresh load, so both lists are emptied first; otherwise a refresh would
        // append duplicates of rows already shown.
        if (this.page == 1) {
            loyaltyPresenter.transactions.clear();
            loyaltyPresenter.sectionItems.clear();
        }
        loyaltyPresenter.transactions.addAll(list);
        // Re-sorts the whole accumulated list and rebuilds sectionItems, so pages can be appended
        // in any order.
        loyaltyPresenter.groupTransactionsByDate();
    }
}
