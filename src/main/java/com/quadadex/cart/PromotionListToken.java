/*
 * Gson TypeToken for ArrayList<Promotion>, used to parse included promotions in campaign replies.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListToken extends TypeToken<ArrayList<Promotion>> {
    public PromotionListToken() {}
}
