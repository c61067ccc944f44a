package com.quadadex.loyalty;

import api.ApiClient;
import combine.ResultCombiner;
import network.RequestHeaders;
import services.ApiService;

import com.quadadex.utils.helper.SessionPrefs;

import java.util.HashMap;

/**
 * Loads the loyalty screen's data: two presenter requests combined into one result, then the
 * user's redemption request.
 */
public final class LoyaltyDataLoader implements Runnable {

    public final LoyaltyActivity activity;

    public LoyaltyDataLoader(LoyaltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a network nothing is requested and no dialog is shown.
        if (!activity.isNetworkAvailable()) return;

        // A loading dialog appears only when no loyalty data is cached yet.
        if (SessionPrefs.getInstance().getLoyalty() == null) {
            try {
                // If an overlay exists but is not visible, the loading dialog is shown. If neither
                // overlay exists, it is always shown.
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
        Lc.b_2 firstSource = new Lc.b_2(new PresenterTask(presenter, 1));
        Lc.b_2 secondSource = new Lc.b_2(new PresenterTask(presenter, 2));
        cb.c_2 zipper = new cb.c_2(new ResultCombiner(21), 7);
        V9.b_2[] sources = {firstSource, secondSource};
        V9.b_2 zipped = new Kc.c_2(2, sources, zipper);
        PresenterTask finishTask = new PresenterTask(presenter, 4);
        PresenterTask successTask = new PresenterTask(presenter, 5);
        PresenterTask errorTask = new PresenterTask(presenter, 6);
        Hc.c_2 observer = new Hc.c_2(successTask, errorTask);
        try {
            zipped.V(new v4.o_2(observer, finishTask));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            h7.a_2.H0(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }

        // Request the point redemption of the signed-in user
        LoyaltyPresenter redemptionPresenter = activity.presenter;
        // Requires a signed-in user; getUser() must return a user here.
        String id = SessionPrefs.getInstance().getUser().getId();
        ApiClient client = ApiClient.getInstance();
        LoyaltyApiCallback callback = new LoyaltyApiCallback(redemptionPresenter, 1);
        HashMap headers = RequestHeaders.instance.getHeaders();
        // Sent only if the combined subscribe call returned without throwing.
        client.enqueue(((ApiService) client.service).getLoyaltyRedemption(headers, id), callback);
    }
}
