package mukafaa;

import api.ApiClient;

import headers.ApiHeaders;

import service.ApiService;

import app.opengraph.CallbackHub;

import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;

/**
 * Presenter of the bank-points OTP screen. The provider sends the customer its OTP when asked for
 * a redemption without one; the answer is handled by CallbackHub kind 8. The redemption itself is
 * sent by SubmitClickListener with the OTP and amount typed in.
 */
public final class MukafaaPresenter {

    public final MukafaaView view;
    // the mobile number the provider texts the OTP to, and the cart the points pay for
    public final String number;
    public final String cart;

    public MukafaaPresenter(final MukafaaView view, final String number, final String cart) {
        this.view = view;
        this.number = number;
        this.cart = cart;
        view.setPresenter(this);
    }

    /** Asks for the first OTP as the screen opens. */
    public void start() {
        resendOtp();
    }

    /** Asks the provider to send an OTP to the customer's mobile. */
    public void resendOtp() {
        view.showLoadingDialog();
        final int customerId = Integer.parseInt(SessionPrefs.getInstance().getCustomer().getId());
        final RedeemProviderBody body = new RedeemProviderBody(customerId, null, null, cart);
        final ApiClient instance = ApiClient.getInstance();
        instance.enqueue(((ApiService) instance.service).redeemProvider(ApiHeaders.instance.build(), "alrajhi", body),
                (app.dispatch5.ApiCallback) new CallbackHub(this, 8));
    }
}
