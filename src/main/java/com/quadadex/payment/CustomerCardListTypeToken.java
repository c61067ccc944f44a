/*
 * Subclassing TypeToken keeps the List<CustomerCard> type at run time, so Gson can parse a JSON
 * array into card objects.
 */
package com.quadadex.payment;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListTypeToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListTypeToken() {}
}
