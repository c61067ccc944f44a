/*
 * Type token letting Gson decode one Store object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Store;

class StoreTypeToken2 extends TypeToken<Store> {
    public StoreTypeToken2() {
    }
}
