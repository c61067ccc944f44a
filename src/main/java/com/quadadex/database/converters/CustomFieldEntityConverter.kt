/*
 * Lets Room store a CustomFieldEntity as a JSON string in one column, converting both ways with
 * Gson.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.quadadex.database.entities.CustomFieldEntity
import com.google.gson.Gson

class CustomFieldEntityConverter {
    @TypeConverter
    fun fromCustomField(value: CustomFieldEntity): String = Gson().toJson(value)

    /**
     * The type has no generic parameters, so a plain class reference is enough here.
     */
    @TypeConverter
    fun toCustomField(value: String): CustomFieldEntity =
        Gson().fromJson(value, CustomFieldEntity::class.java)
}
