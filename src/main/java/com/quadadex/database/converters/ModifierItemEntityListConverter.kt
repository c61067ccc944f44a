/*
 * Lets Room store a list of ModifierItemEntity objects in one column as a JSON array string, using
 * Gson both ways.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.quadadex.database.entities.ModifierItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ModifierItemEntityListConverter {
    @TypeConverter
    fun fromModifierItemList(value: List<ModifierItemEntity>): String = Gson().toJson(value)

    /**
     * The TypeToken tells Gson which element class to build, so parsing yields ModifierItemEntity
     * objects rather than generic maps.
     */
    @TypeConverter
    fun toModifierItemList(value: String): List<ModifierItemEntity> = Gson().fromJson(
        value,
        object : TypeToken<List<ModifierItemEntity>>() {}.type,
    )
}
