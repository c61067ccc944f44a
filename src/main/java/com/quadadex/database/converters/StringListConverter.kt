/*
 * Lets Room store a list of strings in one text column as a JSON array.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    @TypeConverter
    fun fromStringList(value: List<String>): String = Gson().toJson(value)

    /**
     * The TypeToken keeps the String element type for Gson while it parses the array.
     */
    @TypeConverter
    fun toStringList(value: String): List<String> = Gson().fromJson(
        value, object : TypeToken<List<String>>() {}.type,
    )
}
