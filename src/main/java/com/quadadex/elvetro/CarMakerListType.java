/*
 * Gson TypeToken subclass whose getType yields List<CarMaker>, keeping the element type that
 * erasure drops.
 */
package com.quadadex.elvetro;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import java.util.List;

class CarMakerListType extends TypeToken<List<CarMaker>> {
    public CarMakerListType() {}
}
