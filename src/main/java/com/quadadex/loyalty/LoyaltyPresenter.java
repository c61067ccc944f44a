/*
 * Holds the loyalty screen's state and starts its network work: paging transactions, redeeming
 * points, and turning the flat transaction list into date-headed rows for the view. loadPage runs
 * a LoyaltyPageLoader as an RxJava Single on the io scheduler, with LoyaltyUpdater instances
 * recording the subscription and showing an error state. Loaded transactions accumulate in
 * transactions, and groupTransactionsByDate rebuilds sectionItems from them. Both of its sort
 * steps read newestFirst through TransactionDateComparator.
 */
package com.quadadex.loyalty;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.requestbodies.PosPointsRedemptionBody;

import api.ApiClient;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import helpers.ModifierHelper;
import items.DateHeaderItem;
import items.LoyaltyTransactionItem;
import headers.ApiHeaders;
import service.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LoyaltyPresenter {
    /**
     * Every loaded page accumulated in arrival order; emptied when page 1 is loaded again.
     */
    public final ArrayList transactions;
    public final LoyaltyView view;
    /**
     * Flat row list for the view: each DateHeaderItem is followed by the LoyaltyTransactionItem
     * rows of that date.
     */
    public final ArrayList sectionItems;
    /**
     * Replaced by LoyaltyUpdater when loyalty data or the placeholder arrives.
     */
    public List tiers;
    /**
     * Sort direction for both transaction and date-label ordering; starts true.
     */
    public boolean newestFirst;
    /**
     * Receives each subscription's Disposable from LoyaltyUpdater kinds 0 and 4.
     */
    public final CompositeDisposable resultProcessor;

    public final void loadPage(int i) {
        LoyaltyPageLoader loader = new LoyaltyPageLoader(this, i);
        Single single = Single.create(loader);
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Kind 0 stores the subscription's Disposable in resultProcessor as soon as the Single is
        // subscribed.
        LoyaltyUpdater onSubscribe = new LoyaltyUpdater(this, 0);
        // A second loader with the same page acts as the success consumer, merging the emitted
        // list into transactions.
        LoyaltyPageLoader onSuccess = new LoyaltyPageLoader(this, i);
        // Kind 3 ignores the error itself and shows the translated generic message as the empty
        // state.
        LoyaltyUpdater onError = new LoyaltyUpdater(this, 3);
        // The request runs on the background pool.
        single.subscribeOn(scheduler).doOnSubscribe(onSubscribe).subscribe(onSuccess, onError);
    }

    public final void redeemPoints(int points) {
        String customerId = ModifierHelper.getCustomerId();
        PosPointsRedemptionBody body = new PosPointsRedemptionBody(points);
        ApiClient apiClient = ApiClient.getInstance();
        // The handler passes the parsed redemption, or null on failure, to view.showRedemption.
        RedemptionResponseHandler redemptionResponseHandler = new RedemptionResponseHandler(this, 0);
        HashMap headers = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).redeemPoints(headers, customerId, body), redemptionResponseHandler);
    }

    public final void groupTransactionsByDate() {
        ArrayList transactions = this.transactions;
        // Sorting the transactions first means each date group below receives its transactions
        // already in timestamp order.
        Collections.sort(transactions, new TransactionDateComparator(this, 0));
        ArrayList sectionItems = this.sectionItems;
        sectionItems.clear();
        HashMap group = new HashMap();
        for (LoyaltyTransaction loyaltyTransaction : (ArrayList<LoyaltyTransaction>) transactions) {
            String date = loyaltyTransaction.getDetails().getDate();
            try {
                // parse reads only the leading year-month-day text, so a longer value that begins
                // with that pattern still parses.
                Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
                // The label uses the full month name, e.g. a day formats as "MMMM dd, yyyy"; the
                // same pattern is parsed back by comparator kind 1.
                date = new SimpleDateFormat("MMMM dd, yyyy").format(parse);
            }
            catch (ParseException e) {
                // an unparseable date is used as its own group key
            }
            // Transactions with the same label share one list, so each date yields exactly one
            // header.
            if (group.containsKey(date)) {
                ((List) group.get(date)).add(loyaltyTransaction);
                continue;
            }
            ArrayList dateTransactions = new ArrayList();
            dateTransactions.add(loyaltyTransaction);
            group.put(date, dateTransactions);
        }
        // HashMap keys come out in no fixed order, so the labels are sorted by date here; a label
        // that fails to parse compares as 0.
        ArrayList dates = new ArrayList(group.keySet());
        Collections.sort(
                dates,
                new TransactionDateComparator(
                        this,
                        1));
        // LinkedHashMap keeps the sorted label order for the loop that emits rows.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (String key : (ArrayList<String>) dates) {
            linkedHashMap.put(key, (List) group.get(key));
        }
        for (String next : (Set<String>) linkedHashMap.keySet()) {
            DateHeaderItem dateHeaderItem = new DateHeaderItem();
            dateHeaderItem.title = next;
            sectionItems.add(dateHeaderItem);
            for (LoyaltyTransaction loyaltyTransaction : (List<LoyaltyTransaction>) linkedHashMap.get(next)) {
                LoyaltyTransactionItem loyaltyTransactionItem = new LoyaltyTransactionItem();
                loyaltyTransactionItem.transaction = loyaltyTransaction;
                sectionItems.add(loyaltyTransactionItem);
            }
        }
    }

    public LoyaltyPresenter(LoyaltyView loyaltyView) {
        super();
        this.resultProcessor = new CompositeDisposable();
        this.transactions = new ArrayList();
        this.sectionItems = new ArrayList();
        this.tiers = new ArrayList();
        this.newestFirst = true;
        this.view = loyaltyView;
        // Registers with the view last, once every field is set.
        loyaltyView.setPresenter(this);
    }

}
