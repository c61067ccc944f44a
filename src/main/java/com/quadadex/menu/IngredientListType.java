/*
 * Gson type token for parsing JSON arrays into an ArrayList of Ingredient.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.ArrayList;

class IngredientListType extends TypeToken<ArrayList<Ingredient>> {
}
