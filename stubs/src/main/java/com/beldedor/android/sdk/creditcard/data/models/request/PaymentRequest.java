// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): what the card form is asked to charge.
package com.beldedor.android.sdk.creditcard.data.models.request;

import com.beldedor.android.sdk.core.customviews.button.BeldedorButtonType;
import com.beldedor.android.sdk.creditcard.data.models.CreditCardNetwork;

import java.util.List;
import java.util.Map;

/**
 * Keeps each constructor argument exactly as passed and returns it unchanged, with no check on
 * amount, currency, key or nulls; PaymentFragment reads the key, amount and currency.
 */
public final class PaymentRequest {
    private final String apiKey;
    private final int amount;
    private final String currency;
    private final String description;
    private final Map<String, String> metadata;
    private final boolean saveCard;
    private final boolean manual;
    private final String callbackId;
    private final List<CreditCardNetwork> supportedNetworks;
    private final BeldedorButtonType completeButtonType;

    /** amount in minor units (1029 is 10.29). */
    public PaymentRequest(String apiKey, int amount, String currency, String description,
                          Map<String, String> metadata, boolean saveCard, boolean manual,
                          String callbackId, List<CreditCardNetwork> supportedNetworks,
                          BeldedorButtonType completeButtonType) {
        this.apiKey = apiKey;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.metadata = metadata;
        this.saveCard = saveCard;
        this.manual = manual;
        this.callbackId = callbackId;
        this.supportedNetworks = supportedNetworks;
        this.completeButtonType = completeButtonType;
    }

    public String getApiKey() { return apiKey; }
    public int getAmount() { return amount; }
    public String getCurrency() { return currency; }
    public String getDescription() { return description; }
    public Map<String, String> getMetadata() { return metadata; }
    public boolean getSaveCard() { return saveCard; }
    public boolean getManual() { return manual; }
    public String getCallbackId() { return callbackId; }
    public List<CreditCardNetwork> getSupportedNetworks() { return supportedNetworks; }
    public BeldedorButtonType getCompleteButtonType() { return completeButtonType; }
}
