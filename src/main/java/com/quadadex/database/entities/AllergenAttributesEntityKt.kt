/*
 * Maps stored allergen attribute entities, one or a whole list, to the SDK's AllergenAttributes
 * model.
 */
@file:JvmName("AllergenAttributesEntityKt")

package com.quadadex.database.entities

import com.ixravel.solosdk.api.models.objects.AllergenAttributes

/**
 * A null receiver yields an empty AllergenAttributes, never null.
 */
fun AllergenAttributesEntity?.toDomain() = this?.let { entity ->
    AllergenAttributes().apply {
        setName(entity.name.toDomain())
        setIcon(entity.icon.toDomain())
    }
} ?: AllergenAttributes()

fun List<AllergenAttributesEntity>.toDomain(): List<AllergenAttributes> = map { it.toDomain() }
