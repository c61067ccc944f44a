// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// SessionDelegate, told how a payment session goes.
package company.tap.gosellapi.open.delegate;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.models.CardsList;

public interface SessionDelegate {
    void paymentSucceed(Charge charge);

    void paymentFailed(Charge charge);

    void authorizationSucceed(Authorize authorize);

    void authorizationFailed(Authorize authorize);

    void cardSaved(Charge charge);

    void cardSavingFailed(Charge charge);

    void cardTokenizedSuccessfully(Token token);

    default void cardTokenizedSuccessfully(Token token, boolean saveCardEnabled) {
        cardTokenizedSuccessfully(token);
    }

    void savedCardsList(CardsList cardsList);

    void sdkError(GoSellError goSellError);

    void sessionIsStarting();

    void sessionHasStarted();

    void sessionCancelled();

    void sessionFailedToStart();

    void invalidCardDetails();

    void backendUnknownError(String message);

    void invalidTransactionMode();

    void invalidCustomerID();

    void userEnabledSaveCardOption(boolean saveCardEnabled);

    void asyncPaymentStarted(Charge charge);

    void paymentInitiated(Charge charge);

    void googlePayFailed(String error);

    default void paymentCanceled() {
    }

    default void sdkUpdate() {
    }
}
