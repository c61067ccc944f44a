/*
 * Gson type token for reading JSON into an ArrayList<IngredientCdn>.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;

import java.util.ArrayList;

class IngredientCdnListType extends TypeToken<ArrayList<IngredientCdn>> {
}
