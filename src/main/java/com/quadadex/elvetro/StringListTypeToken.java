/*
 * Gson TypeToken for List<String>; getType keeps the String element type.
 */
package com.quadadex.elvetro;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
