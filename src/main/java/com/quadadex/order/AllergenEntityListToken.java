/*
 * Gson type token capturing List<AllergenEntity>, so deserialization keeps the element type
 * despite erasure.
 */
package com.quadadex.order;

import com.quadadex.database.entities.AllergenEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllergenEntityListToken extends TypeToken<List<AllergenEntity>> {
    public AllergenEntityListToken() {}
}
