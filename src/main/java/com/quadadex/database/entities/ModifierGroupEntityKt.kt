/*
 * Converts a ModifierGroupEntity, alone or in a list, to the SDK's ModifierGroup, handing each
 * item to ModifierItemEntity's conversion.
 */
package com.quadadex.database.entities

import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem

fun ModifierGroupEntity?.toDomain(): ModifierGroup {
    // A null receiver yields a default ModifierGroup instead of throwing.
    return if (this == null) {
        ModifierGroup()
    } else {
        val modifierGroup = ModifierGroup().apply {
            id = this@toDomain.id
            min = this@toDomain.min
            max = this@toDomain.max
        }
        val modifierItems = ArrayList<ModifierItem>()
        // A null item list leaves this ArrayList empty, so this branch never assigns a null list.
        this.modifierItems?.forEach { modifierItemEntity -> modifierItems.add(modifierItemEntity.toDomain()) }
        modifierGroup.modifierItems = modifierItems
        modifierGroup
    }
}

fun List<ModifierGroupEntity>.toDomain(): List<ModifierGroup> {
    return this.map { it.toDomain() }
}
