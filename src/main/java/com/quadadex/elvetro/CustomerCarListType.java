/*
 * Gson type for List<CustomerCar>, which ElvetroCallback uses to parse the customer's car list.
 */
package com.quadadex.elvetro;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

class CustomerCarListType extends TypeToken<List<CustomerCar>> {
    public CustomerCarListType() {}
}
