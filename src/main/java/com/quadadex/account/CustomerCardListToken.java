/*
 * Gives Gson the List<CustomerCard> type used by AccountCallback step 1.
 */
package com.quadadex.account;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListToken extends TypeToken<List<CustomerCard>> {
}
