/*
 * Gives Gson the type of a list of OrderFeedback for parsing the feedback response.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class OrderFeedbackListTypeToken
extends TypeToken<List<OrderFeedback>> {
    public OrderFeedbackListTypeToken() {
    }
}
