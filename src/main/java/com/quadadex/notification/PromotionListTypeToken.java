/*
 * Gives Gson the generic type ArrayList<Promotion> for parsing the included array.
 */
package com.quadadex.notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListTypeToken extends TypeToken<ArrayList<Promotion>> {
  public PromotionListTypeToken() {}
}
