/*
 * Gives Gson the Tier type; SessionPrefs.getTier decodes with it.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

class TierTypeToken extends TypeToken<Tier> {
    public TierTypeToken() {
    }
}
