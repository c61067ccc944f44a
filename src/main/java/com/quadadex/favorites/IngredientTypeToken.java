/*
 * Gson type token that captures Ingredient as the type used for JSON conversion.
 */
package com.quadadex.favorites;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Ingredient;

class IngredientTypeToken extends TypeToken<Ingredient> {
    public IngredientTypeToken() {}
}
