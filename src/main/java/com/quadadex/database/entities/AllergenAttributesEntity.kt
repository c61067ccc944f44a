/*
 * Holds an allergen's optional translated name and icon under fixed JSON keys; @Parcelize
 * generates the Parcelable implementation.
 */
package com.quadadex.database.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllergenAttributesEntity(
    @SerializedName("name")
    var name: TranslatedEntity? = null,
    @SerializedName("icon")
    var icon: TranslatedEntity? = null
) : Parcelable
