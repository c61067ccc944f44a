/*
 * Supplies Gson with the full generic type for deserializing a list of campaigns.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListTypeToken extends TypeToken<List<Campaign>> {
}
