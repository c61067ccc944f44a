/*
 * Gson type token for parsing JSON arrays into an ArrayList of Promotion.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionSimpleListType extends TypeToken<ArrayList<Promotion>> {
}
