/*
 * Gives Gson the ArrayList<Address> type used by AccountPresenter.loadAddresses.
 */
package com.quadadex.account;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

class AddressListToken extends TypeToken<ArrayList<Address>> {
}
