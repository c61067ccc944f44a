package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * The type attribute of a modifier group: the item's sizes, or options added to it. value is the
 * number the menu cache's modifier_groups.type column stores.
 */
enum class ModifierGroupType(val value: Int) {
    @SerializedName("sizes")
    SIZES(1),
    @SerializedName("options")
    OPTIONS(2);
}
