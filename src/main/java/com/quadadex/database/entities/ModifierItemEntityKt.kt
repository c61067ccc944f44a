/*
 * Converts a ModifierItemEntity, alone or in a list, to the SDK's ModifierItem, copying only the
 * id.
 */
package com.quadadex.database.entities

import com.ixravel.solosdk.api.models.objects.ModifierItem

fun ModifierItemEntity?.toDomain(): ModifierItem {
    // Null input gives a default ModifierItem.
    return if (this == null) {
        ModifierItem()
    } else {
        ModifierItem().apply {
            id = this@toDomain.id
        }
    }
}

fun List<ModifierItemEntity>.toDomain(): List<ModifierItem> {
    return this.map { it.toDomain() }
}
