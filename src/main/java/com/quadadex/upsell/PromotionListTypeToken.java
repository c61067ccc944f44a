/*
 * Supplies Gson with the concrete ArrayList type for deserializing promotions.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListTypeToken extends TypeToken<ArrayList<Promotion>> {
}
