/*
 * Lets Room store a list of Int values in one text column as a JSON array.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AllergenListConverter {
    @TypeConverter
    fun fromAllergenList(value: List<Int>): String = Gson().toJson(value)

    /**
     * The TypeToken keeps the Int element type, so items come back as Int rather than Gson's
     * default Double.
     */
    @TypeConverter
    fun toAllergenList(value: String): List<Int> =
        Gson().fromJson(
            value,
            object : TypeToken<List<Int>>() {}.type,
        )
}
