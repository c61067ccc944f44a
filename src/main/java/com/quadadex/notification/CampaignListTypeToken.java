/*
 * Gives Gson the full generic type ArrayList<Campaign> for parsing campaign arrays.
 */
package com.quadadex.notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListTypeToken extends TypeToken<ArrayList<Campaign>> {
  public CampaignListTypeToken() {}
}
