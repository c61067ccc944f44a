/*
 * Gson TypeToken capturing List<String>, for deserializing JSON string arrays.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
    public StringListToken() {}
}
