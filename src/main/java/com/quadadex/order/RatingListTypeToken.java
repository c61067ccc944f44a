/*
 * Subclassing TypeToken keeps List<Rating> visible to Gson despite erasure.
 */
package com.quadadex.order;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListTypeToken extends TypeToken<List<Rating>> {
    public RatingListTypeToken() {}
}
