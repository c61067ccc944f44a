/*
 * Captures the generic type List of Campaign so Gson can decode campaign lists.
 */
package com.quadadex.util;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListTypeToken extends TypeToken<List<Campaign>> {
    public CampaignListTypeToken() {
    }
}
