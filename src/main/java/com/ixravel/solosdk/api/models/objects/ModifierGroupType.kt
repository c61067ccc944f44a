package com.ixravel.solosdk.api.models.objects

/** The type attribute of a modifier group: the item's sizes, or options added to it. */
enum class ModifierGroupType(val value: String) {
    SIZES("sizes"),
    OPTIONS("options");
}
