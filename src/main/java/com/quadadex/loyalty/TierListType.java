/*
 * Gives Gson the List<Tier> type for parsing LoyaltyResponseHandler's tier array.
 */
package com.quadadex.loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListType extends TypeToken<List<Tier>> {
    public TierListType() {
    }
}
