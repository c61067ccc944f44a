/*
 * Holds the is-combos-category custom field as a string, which may be null or empty.
 */
package com.quadadex.database.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomFieldEntity(
    @SerializedName("is-combos-category")
    var isCombosCategory: String? = ""
) : Parcelable
