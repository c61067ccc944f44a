/*
 * Type token letting Gson decode a single Promotion object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

class PromotionTypeToken extends TypeToken<Promotion> {
    public PromotionTypeToken() {
    }
}
