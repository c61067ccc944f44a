/*
 * Gives Gson the full List<String> type, which a plain class literal cannot carry.
 */
package com.quadadex.payment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
