/*
 * Captures the generic type LinkedList of Ingredient as a Gson TypeToken for deserializing that
 * list.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.LinkedList;

class IngredientLinkedListTypeToken extends TypeToken<LinkedList<Ingredient>> {
}
