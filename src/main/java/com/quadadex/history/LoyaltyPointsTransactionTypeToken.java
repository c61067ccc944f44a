/*
 * Captures the LoyaltyPointsTransaction type as a Gson TypeToken, created through its public
 * no-argument constructor.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;

class LoyaltyPointsTransactionTypeToken extends TypeToken<LoyaltyPointsTransaction> {
    public LoyaltyPointsTransactionTypeToken() {}
}
