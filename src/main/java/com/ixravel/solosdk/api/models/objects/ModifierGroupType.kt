package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The type attribute of a modifier group: the item's sizes, or options added to it. */
enum class ModifierGroupType(val value: String) {
    @SerializedName("sizes")
    SIZES("sizes"),
    @SerializedName("options")
    OPTIONS("options");
}
