/*
 * Lets Room keep an AllergenAttributesEntity in one text column by writing it to a JSON string
 * with Gson and parsing that string back.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.quadadex.database.entities.AllergenAttributesEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AllergenAttributesConverter {
    @TypeConverter
    fun fromAllergenAttributes(value: AllergenAttributesEntity): String = Gson().toJson(value)

    /**
     * A new Gson instance is built on every call, in both directions.
     */
    @TypeConverter
    fun toAllergenAttributes(value: String): AllergenAttributesEntity = Gson().fromJson(
        value, object : TypeToken<AllergenAttributesEntity>() {}.type
    )
}
