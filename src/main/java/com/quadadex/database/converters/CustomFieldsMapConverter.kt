/*
 * Lets Room store a map of String keys to arbitrary values as one JSON object string.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CustomFieldsMapConverter {
    @TypeConverter
    fun fromCustomFieldsMap(value: Map<String, Any>): String = Gson().toJson(value)

    /**
     * With Any as the value type, Gson reads JSON numbers as Double, so a stored 3 comes back as
     * 3.0.
     */
    @TypeConverter
    fun toCustomFieldsMap(value: String): Map<String, Any> = Gson().fromJson(
        value,
        object : TypeToken<Map<String, Any>>() {}.type,
    )
}
