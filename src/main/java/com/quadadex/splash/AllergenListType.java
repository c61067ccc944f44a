/*
 * Gson type token that keeps the List<AllergenEntity> generic type for JSON parsing.
 */
package com.quadadex.splash;

import com.quadadex.database.entities.AllergenEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllergenListType extends TypeToken<List<AllergenEntity>> {
    public AllergenListType() {
    }
}
