/*
 * Gson TypeToken subclass capturing List<Tier> for generic deserialisation.
 */
package com.quadadex.loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListToken extends TypeToken<List<Tier>> {
}
