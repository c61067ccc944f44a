/*
 * Gson TypeToken for List<CustomerCard>, used by PaymentDataCallback to parse customer cards.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListToken() {}
}
