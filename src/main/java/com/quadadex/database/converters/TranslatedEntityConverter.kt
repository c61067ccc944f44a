/*
 * Lets Room store a TranslatedEntity as one JSON string column, converting both ways with Gson.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.quadadex.database.entities.TranslatedEntity
import com.google.gson.Gson

class TranslatedEntityConverter {
    @TypeConverter
    fun fromTranslated(value: TranslatedEntity): String = Gson().toJson(value)

    /**
     * The type has no generic parameters, so a plain class reference is enough.
     */
    @TypeConverter
    fun toTranslated(value: String): TranslatedEntity =
        Gson().fromJson(value, TranslatedEntity::class.java)
}
