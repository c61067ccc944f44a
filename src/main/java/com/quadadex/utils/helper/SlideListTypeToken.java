/*
 * Keeps ArrayList of Slide readable by Gson, using the implicit no-argument constructor.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

class SlideListTypeToken extends TypeToken<ArrayList<Slide>> {
}
