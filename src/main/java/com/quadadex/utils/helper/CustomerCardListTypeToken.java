/*
 * Gson type token capturing List<CustomerCard> so JSON arrays deserialize into typed customer
 * cards.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListTypeToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListTypeToken() {
    }
}
