/*
 * Captures the OrderModifierItem type as a Gson TypeToken, created through its public no-argument
 * constructor.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

class OrderModifierItemTypeToken extends TypeToken<OrderModifierItem> {
    public OrderModifierItemTypeToken() {}
}
