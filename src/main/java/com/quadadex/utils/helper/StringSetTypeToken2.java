/*
 * Keeps the generic type Set of String visible to Gson at runtime.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetTypeToken2 extends TypeToken<Set<String>> {
    public StringSetTypeToken2() {
    }
}
