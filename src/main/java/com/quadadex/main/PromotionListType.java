/*
 * Gives Gson the generic type ArrayList<Promotion> for parsing the "included" promotions array.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListType extends TypeToken<ArrayList<Promotion>> {
    public PromotionListType() {
    }
}
