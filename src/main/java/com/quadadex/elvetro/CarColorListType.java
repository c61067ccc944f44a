/*
 * Gson TypeToken subclass whose getType yields List<CarColor>, keeping the element type that
 * erasure drops.
 */
package com.quadadex.elvetro;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CarColor;

import java.util.List;

class CarColorListType extends TypeToken<List<CarColor>> {
    public CarColorListType() {}
}
