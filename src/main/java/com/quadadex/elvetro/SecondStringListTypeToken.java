/*
 * Gson TypeToken subclass whose getType yields List<String>.
 */
package com.quadadex.elvetro;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SecondStringListTypeToken extends TypeToken<List<String>> {
    public SecondStringListTypeToken() {}
}
