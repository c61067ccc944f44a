/*
 * Captures the OrderIngredient type as a Gson TypeToken with a public no-argument constructor.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;

class OrderIngredientTypeToken extends TypeToken<OrderIngredient> {
    public OrderIngredientTypeToken() {}
}
