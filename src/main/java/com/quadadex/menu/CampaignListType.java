/*
 * Gson type token describing a List of Campaign, for deserializing JSON arrays.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListType extends TypeToken<List<Campaign>> {
    public CampaignListType() {}
}
