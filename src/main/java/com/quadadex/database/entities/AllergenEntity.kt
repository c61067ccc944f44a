/*
 * Holds a stored allergen, an id plus optional attributes, and maps it to the SDK's Allergen
 * model.
 */
package com.quadadex.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Allergen

data class AllergenEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: AllergenAttributesEntity? = null
) {
    companion object {
        @JvmStatic
        fun AllergenEntity?.toDomain() = this?.let { entity ->
            Allergen().apply {
                setId(entity.id)
                // The safe call passes null when attributes is missing, not the empty
                // AllergenAttributes the nullable extension would produce.
                setAttributes(entity.attributes?.toDomain())
            }
        } ?: Allergen()

        /**
         * Converts each list item through the single-item mapping.
         */
        @JvmStatic
        fun List<AllergenEntity>.toDomain() = map { it.toDomain() }
    }
}
