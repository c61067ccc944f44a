/*
 * Maps a stored CustomFieldEntity to the SDK's CustomFields, giving a default CustomFields for a
 * null receiver.
 */
@file:JvmName("CustomFieldEntityKt")

package com.quadadex.database.entities

import com.ixravel.solosdk.api.models.objects.CustomFields

fun CustomFieldEntity?.toDomain(): CustomFields {
    return this?.let {
        CustomFields().apply {
            // Null or empty becomes "0"; for example "" maps to "0", while "1" stays "1".
            combosCategory = isCombosCategory?.takeIf { it.isNotEmpty() } ?: "0"
        }
    } ?: CustomFields()
}
