/*
 * Runnable that reloads the loyalty screen's data, and does nothing when no network is available.
 * If SessionPrefs holds no cached loyalty, it first shows a loading dialog. It then zips two
 * presenter requests into one Single and subscribes to it with success and error handlers. Last,
 * it enqueues a separate redemption request for the current user through ApiClient, whose response
 * goes to RedemptionResponseHandler.
 */
package com.quadadex.loyalty;

import api.ApiClient;
import headers.ApiHeaders;
import service.ApiService;

import com.quadadex.utils.helper.SessionPrefs;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class LoyaltyDataLoader implements Runnable {

    public final LoyaltyActivity activity;

    public LoyaltyDataLoader(LoyaltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isNetworkAvailable()) return;

        if (SessionPrefs.getInstance().getLoyalty() == null) {
            try {
                // If neither a QR dialog nor a session helper exists, the dialog is shown
                // directly. Otherwise each one that exists and is not visible calls
                // showLoadingDialog, so with both present and hidden it is called twice, and with
                // both visible it is not shown at all. An exception during these checks still
                // shows the dialog.
                if (activity.qrDialog != null || activity.sessionHelper != null) {
                    if (activity.qrDialog != null && !activity.qrDialog.isVisible()) {
                        activity.showLoadingDialog();
                    }
                    if (activity.sessionHelper != null && !activity.sessionHelper.isVisible()) {
                        activity.showLoadingDialog();
                    }
                } else {
                    activity.showLoadingDialog();
                }
            } catch (Exception e) {
                activity.showLoadingDialog();
                e.printStackTrace();
            }
        }

        // Zip the two presenter requests and subscribe to the combined result
        LoyaltyPresenter presenter = activity.presenter;
        Single firstSource = Single.create(new LoyaltyUpdater(presenter, 1));
        Single secondSource = Single.create(new LoyaltyUpdater(presenter, 2));
        // The BiFunction gets the first source's result as tiers and the second's as loyalty, and
        // builds the Pair with the second result first.
        Function zipper = Functions.toFunction((BiFunction<Object, Object, Object>) (tiers, loyalty) -> new android.util.Pair<>(loyalty, tiers));
        SingleSource[] sources = {firstSource, secondSource};
        // zipArray emits one value only after both sources succeed; an error from either one goes
        // to errorTask instead.
        Single zipped = Single.zipArray(zipper, sources);
        LoyaltyUpdater finishTask = new LoyaltyUpdater(presenter, 4);
        LoyaltyUpdater successTask = new LoyaltyUpdater(presenter, 5);
        LoyaltyUpdater errorTask = new LoyaltyUpdater(presenter, 6);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(successTask, errorTask);
        try {
            // finishTask runs when the subscription starts, before either source emits.
            zipped.doOnSubscribe(finishTask).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }

        // Request the point redemption of the signed-in user
        LoyaltyPresenter redemptionPresenter = activity.presenter;
        // getUser() is dereferenced directly, so a session without a user throws
        // NullPointerException here.
        String id = SessionPrefs.getInstance().getUser().getId();
        ApiClient client = ApiClient.getInstance();
        RedemptionResponseHandler callback = new RedemptionResponseHandler(redemptionPresenter, 1);
        HashMap headers = ApiHeaders.instance.getHeaders();
        client.enqueue(((ApiService) client.service).getLoyaltyRedemption(headers, id), callback);
    }
}
