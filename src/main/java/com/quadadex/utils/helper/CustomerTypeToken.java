/*
 * Gives Gson the Customer type; SessionPrefs.getCustomer decodes the stored customer with it.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Customer;

class CustomerTypeToken extends TypeToken<Customer> {
    public CustomerTypeToken() {
    }
}
