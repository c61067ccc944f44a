/*
 * Gives Gson the Rating type for parsing the included feedback ratings.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingTypeToken
extends TypeToken<Rating> {
    public RatingTypeToken() {
    }
}
