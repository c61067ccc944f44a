/*
 * Gives Gson the Address type for decoding an address from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

class AddressTypeToken extends TypeToken<Address> {
    public AddressTypeToken() {
    }
}
