/*
 * Lets Gson read the ratings "data" array as a List<Rating>.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListType extends TypeToken<List<Rating>> {
    public RatingListType() {
    }
}
