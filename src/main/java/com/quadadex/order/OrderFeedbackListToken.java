/*
 * Gson type token for List<OrderFeedback>; OrderResponseHandler uses it to read the feedback array
 * under "data".
 */
package com.quadadex.order;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class OrderFeedbackListToken extends TypeToken<List<OrderFeedback>> {
    public OrderFeedbackListToken() {}
}
