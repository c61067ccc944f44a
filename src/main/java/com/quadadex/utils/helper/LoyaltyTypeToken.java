/*
 * Gives Gson the Loyalty type; SessionPrefs.getLoyalty decodes with it.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Loyalty;

class LoyaltyTypeToken extends TypeToken<Loyalty> {
    public LoyaltyTypeToken() {
    }
}
