/*
 * Type token letting Gson decode a CustomerCar object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

class CustomerCarTypeToken extends TypeToken<CustomerCar> {
    public CustomerCarTypeToken() {
    }
}
