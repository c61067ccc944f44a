/*
 * Gson type token for a single Rating; OrderResponseHandler reads each included rating object with
 * it.
 */
package com.quadadex.order;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingTypeToken extends TypeToken<Rating> {
    public RatingTypeToken() {}
}
