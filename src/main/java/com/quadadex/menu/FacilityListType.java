/*
 * Gson type token that parses a JSON array into an ArrayList of Facility.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListType extends TypeToken<ArrayList<Facility>> {
    public FacilityListType() {}
}
