/*
 * Holds a modifier group's id, its min and max bounds, and its items as Gson-parsed data that
 * @Parcelize lets travel in Android Parcels.
 */
package com.quadadex.database.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifierGroupEntity(
    @SerializedName("id") var id: String? = "",
    @SerializedName("min") var min: Int = 0,
    @SerializedName("max") var max: Int = 0,
    @SerializedName("modifiers") var modifierItems: List<ModifierItemEntity>? = listOf()
) : Parcelable
