/*
 * Gives Gson the type of a list of Rating for parsing the kind 0 response.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListTypeToken
extends TypeToken<List<Rating>> {
    public RatingListTypeToken() {
    }
}
