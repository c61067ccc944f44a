/*
 * Lets Room store a list of the SDK's LocationPrice objects as one JSON array string, which Gson
 * writes and parses back.
 */
package com.quadadex.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.LocationPrice

class LocationPriceListConverter {
    @TypeConverter
    fun fromLocationPriceList(value: List<LocationPrice>): String = Gson().toJson(value)

    /**
     * The TypeToken carries the element type, so each array item is rebuilt as a LocationPrice and
     * not as a generic map.
     */
    @TypeConverter
    fun toLocationPriceList(value: String): List<LocationPrice> = Gson().fromJson(
        value,
        object : TypeToken<List<LocationPrice>>() {}.type,
    )
}
