/*
 * Gives Gson the full generic type ArrayList<Campaign> for parsing the campaign "data" array.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListType extends TypeToken<ArrayList<Campaign>> {
    public CampaignListType() {
    }
}
