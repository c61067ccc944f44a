/*
 * Type token letting Gson decode one Campaign object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

class CampaignTypeToken extends TypeToken<Campaign> {
    public CampaignTypeToken() {
    }
}
