/*
 * Gson type token capturing ArrayList<Facility>, so a JSON array can be read into a typed list.
 */
package com.quadadex.order;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListToken extends TypeToken<ArrayList<Facility>> {
    public FacilityListToken() {}
}
