/*
 * Gson type token for deserializing JSON into a List<AllergenEntity>.
 */
package com.quadadex.main;

import com.quadadex.database.entities.AllergenEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllergenListType extends TypeToken<List<AllergenEntity>> {
}
