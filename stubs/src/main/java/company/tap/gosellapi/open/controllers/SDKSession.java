// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// SDKSession, a payment session. start() checks the session (SDK initialised, customer,
// transaction mode, currency and a positive amount), tells the delegate it starts and opens the
// SDK's payment screen (GoSellPaymentActivity), which reports the outcome to the delegates.
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.content.Intent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

public class SDKSession {
    private static SDKSession activeSession;

    private final List<SessionDelegate> delegates = new ArrayList<>();
    private boolean dataSourceReady;
    private TapCurrency currency;
    private Customer customer;
    private BigDecimal amount;
    private Reference reference;
    private boolean userAllowedToSaveCard;
    private boolean requires3DSecure;
    private TransactionMode transactionMode;
    private String postURL;

    public static synchronized SDKSession getActiveSession() {
        return activeSession;
    }

    public static synchronized void finishActiveSession(SDKSession session) {
        if (activeSession == session) activeSession = null;
    }

    public void addSessionDelegate(SessionDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) delegates.add(delegate);
    }

    public void removeSessionDelegate(SessionDelegate delegate) {
        delegates.remove(delegate);
    }

    public List<SessionDelegate> getSessionDelegates() {
        return new ArrayList<>(delegates);
    }

    /**
     * Only sets the flag that start() checks, unlike the SDK, where this call prepares the payment
     * data source that the session's settings go into.
     */
    public void instantiatePaymentDataSource() {
        dataSourceReady = true;
    }

    public void setTransactionCurrency(TapCurrency currency) {
        this.currency = currency;
    }

    public TapCurrency getTransactionCurrency() {
        return currency;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setPaymentReference(Reference reference) {
        this.reference = reference;
    }

    public Reference getPaymentReference() {
        return reference;
    }

    public void isUserAllowedToSaveCard(boolean allowed) {
        userAllowedToSaveCard = allowed;
    }

    public boolean getUserAllowedToSaveCard() {
        return userAllowedToSaveCard;
    }

    public void isRequires3DSecure(boolean requires) {
        requires3DSecure = requires;
    }

    public boolean getRequires3DSecure() {
        return requires3DSecure;
    }

    public void setTransactionMode(TransactionMode mode) {
        transactionMode = mode;
    }

    public TransactionMode getTransactionMode() {
        return transactionMode;
    }

    public void setPostURL(String postURL) {
        this.postURL = postURL;
    }

    public String getPostURL() {
        return postURL;
    }

    /**
     * The payment screen opens as soon as these checks pass; the SDK first asks Tap's service for
     * payment options before it presents its screen.
     */
    public void start(Activity activity) {
        if (!GoSellSDK.isInitialized() || !dataSourceReady) {
            for (SessionDelegate d : getSessionDelegates()) d.sessionFailedToStart();
            return;
        }
        if (transactionMode == null) {
            for (SessionDelegate d : getSessionDelegates()) d.invalidTransactionMode();
            return;
        }
        if (customer == null) {
            for (SessionDelegate d : getSessionDelegates()) d.invalidCustomerID();
            return;
        }
        if (transactionMode != TransactionMode.TOKENIZE_CARD && transactionMode != TransactionMode.SAVE_CARD
                && (currency == null || amount == null || amount.signum() <= 0)) {
            GoSellError error = new GoSellError(400, "Amount and currency are required", null);
            for (SessionDelegate d : getSessionDelegates()) d.sdkError(error);
            return;
        }
        for (SessionDelegate d : getSessionDelegates()) d.sessionIsStarting();
        synchronized (SDKSession.class) {
            activeSession = this;
        }
        activity.startActivity(new Intent(activity, GoSellPaymentActivity.class));
        for (SessionDelegate d : getSessionDelegates()) d.sessionHasStarted();
    }
}
