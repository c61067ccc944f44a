/*
 * Captures the generic type ArrayList<Facility> for Gson, which a plain class literal cannot
 * express.
 */
package com.quadadex.branches;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListTypeToken extends TypeToken<ArrayList<Facility>> {
    public FacilityListTypeToken() {
    }
}
