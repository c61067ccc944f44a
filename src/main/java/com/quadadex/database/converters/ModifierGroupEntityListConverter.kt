/*
 * Lets Room store a list of ModifierGroupEntity objects in one column as a JSON array string,
 * using Gson both ways.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.quadadex.database.entities.ModifierGroupEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ModifierGroupEntityListConverter {
    @TypeConverter
    fun fromModifierGroupList(value: List<ModifierGroupEntity>): String = Gson().toJson(value)

    /**
     * The TypeToken tells Gson which element class to build, so parsing yields ModifierGroupEntity
     * objects rather than generic maps.
     */
    @TypeConverter
    fun toModifierGroupList(value: String): List<ModifierGroupEntity> = Gson().fromJson(
        value,
        object : TypeToken<List<ModifierGroupEntity>>() {}.type,
    )
}
