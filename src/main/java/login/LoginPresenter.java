/*
 * Drives the login screen: each action checks its input and shows field errors on the view, or
 * else enqueues a request on the shared ApiClient. Each request gets a callback object that holds
 * this presenter. A successful login comes back through LoginCallback into fetchCustomer, and
 * finishLogin then prepares the payment gateway and hides the loading state.
 */
package login;

import headers.ApiHeaders;

import app.helper.PriceFormatter;

import country.CountryPickerBinding;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import api.ApiClient;

import service.ApiService;

import app.dispatch5.Dispatcher;

import app.opengraph.CallbackHub;

import validation.ImageUrlHelper;

public final class LoginPresenter {

    public final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
        // Registers itself with the view, so the view can call back into this presenter as soon as
        // the presenter is built.
        view.setPresenter(this);
    }

    public final void fetchCustomer(String userId) {
        // Loads the customer by id and hands the response to a Dispatcher tagged 8, which receives
        // this presenter.
        ApiClient.getInstance().getCustomer(userId, new Dispatcher(this, 8));
    }

    public final void login(String phoneNumber, String password) {
        // Leaves an empty stored password in SessionPrefs, whether or not this login succeeds.
        SessionPrefs.getInstance().setPassword("");
        LoginBody loginBody = new LoginBody(phoneNumber, password);
        ApiClient apiClient = ApiClient.getInstance();
        // The phone number doubles as the LoginCallback identifier, and type 0 selects its login
        // branch.
        apiClient.enqueue(((ApiService) apiClient.service).login(ApiHeaders.INSTANCE.getHeaders(), loginBody), new LoginCallback(this, phoneNumber, 0));
    }

    /**
     * Resends verification sms to customer
     *
     * @param countryCode country code of the phone number
     * @param phoneNumber phone number to resend sms to
     */
    public final void resendSms(String countryCode, String phoneNumber) {

        // Checks run in order: first empty, then format. Only input that passes both clears the
        // error with an empty string and sends the request.
        if (phoneNumber.isEmpty()) {
            view.showPhoneError(AppPreferences.getInstance().translate("phone_number_required"));
        } else if (!ImageUrlHelper.isValidPhoneNumber(phoneNumber)) {
            view.showPhoneError(AppPreferences.getInstance().translate("phone_number_invalid"));
        } else {
            view.showPhoneError("");

            ResendSMSBody resendSMSBody = new ResendSMSBody(countryCode, phoneNumber);
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.enqueue(((ApiService) apiClient.service).resendSms(ApiHeaders.INSTANCE.getHeaders(), resendSMSBody), (app.dispatch5.ApiCallback) new CallbackHub(this, 4));

        }
    }

    /**
     * checks that a verification code was entered and performs sms verification
     *
     * @param customerId id of the customer to verify
     * @param token verification code received by sms
     */
    public final void verifySms(final String customerId, final String email, final String password, final String firstName, final String token) {
        // An empty code stops here with a field error, and no request is sent.
        if (token.isEmpty()) {
            String codeError = AppPreferences.getInstance().translate("code_required");
            view.showCodeError(codeError);
        } else {
            CustomerSMSVerificationBody smsVerificationBody = new CustomerSMSVerificationBody(token);
            ApiClient apiClient = ApiClient.getInstance();
            // CountryPickerBinding carries the first name, password, id and email on to the
            // verification response.
            apiClient.enqueue(((ApiService) apiClient.service).verifySms(ApiHeaders.INSTANCE.getHeaders(), String.valueOf(customerId), smsVerificationBody), new CountryPickerBinding(this, firstName, password, customerId, email));
        }
    }

    /**
     * The signed-in customer is loaded and stored: its payment gateway is prepared and the view
     * moves on.
     */
    public static void finishLogin(LoginPresenter presenter) {
        loadPaymentGateway(presenter);
        presenter.view.hideLoading();
    }

    public static void loadPaymentGateway(LoginPresenter presenter) {

        // With no stored customer, nothing is fetched. Otherwise the configured gateway name is
        // compared case-insensitively, so CHECKOUT also matches, and only the two listed names
        // trigger a fetch.
        if (SessionPrefs.getInstance().hasCustomer()) {
            String type = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (type.equalsIgnoreCase("checkout") || type.equalsIgnoreCase("foodics-online")) {
                ApiClient.getPaymentInstance().fetchPaymentGateway(type, new PriceFormatter(5));
            }
        }
    }
}
