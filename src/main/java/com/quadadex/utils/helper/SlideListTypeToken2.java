/*
 * Gson type token capturing ArrayList<Slide>, so JSON arrays deserialize into a concrete slide
 * list.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

class SlideListTypeToken2 extends TypeToken<ArrayList<Slide>> {
    SlideListTypeToken2() {
    }
}
