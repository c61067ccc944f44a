/*
 * Gives Gson the Ingredient type for parsing "item-ingredient" entries.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Ingredient;

class IngredientTypeToken
extends TypeToken<Ingredient> {
    public IngredientTypeToken() {
    }
}
