/*
 * Receives the API result of a points redemption and hands it to the presenter's view. Kind 0,
 * used by LoyaltyPresenter.redeemPoints, parses the response's "data" object into a
 * LoyaltyPointsPosRedemption and shows it. It passes null to showRedemption when the call fails or
 * the body can't be parsed, so the view has to handle null. Any other kind reads data's "qr-data"
 * object and passes it, serialised back to JSON, to the view's showError.
 */
package com.quadadex.loyalty;

import app.dispatch5.ApiCallback;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.QrData;

import org.json.JSONObject;

public final class RedemptionResponseHandler implements ApiCallback {
    public final LoyaltyPresenter presenter;
    public final int kind;

    @Override
    public final void onError(Object o) {
        switch (this.kind) {
            case 0:
                o.toString();
                this.presenter.view.showRedemption(null);
                return;
            default:
                o.toString();
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.kind) {
            case 0: {
                LoyaltyPointsPosRedemption redemption;
                try {
                    // Any exception here, not only JSON ones, is caught and ends in a null
                    // redemption.
                    redemption = new Gson().fromJson(new JSONObject(o.toString()).getJSONObject("data").toString(), LoyaltyPointsPosRedemption.class);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    redemption = null;
                }
                this.presenter.view.showRedemption(redemption);
                return;
            }
            default:
                try {
                    JSONObject object = new JSONObject(o.toString()).getJSONObject("data");
                    QrData qrData = new Gson().fromJson(object.getJSONObject("qr-data").toString(), QrData.class);
                    this.presenter.view.showError(new Gson().toJson(qrData));
                }
                catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
        }
    }

    public RedemptionResponseHandler(LoyaltyPresenter loyaltyPresenter, int kind) {
        this.kind = kind;
        this.presenter = loyaltyPresenter;
    }
}
