/*
 * Gson TypeToken for List<Campaign>, used when parsing campaign replies.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListToken extends TypeToken<List<Campaign>> {
    public CampaignListToken() {}
}
