/*
 * Type token letting Gson decode a CampaignToAdd object from JSON.
 */
package com.quadadex.utils.helper;

import com.quadadex.promotions.data.CampaignToAdd;
import com.google.gson.reflect.TypeToken;

class CampaignToAddTypeToken extends TypeToken<CampaignToAdd> {
    public CampaignToAddTypeToken() {
    }
}
