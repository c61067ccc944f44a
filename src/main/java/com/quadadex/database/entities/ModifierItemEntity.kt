/*
 * Holds one modifier item's id for Gson parsing and Parcelable passing.
 */
package com.quadadex.database.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifierItemEntity(
    @SerializedName("id") var id: String? = "",
) : Parcelable
