/*
 * Holds a menu category as parsed by Gson under its serialized field names, and converts it, alone
 * or in a list, to the SDK's MenuCategory object; id and applicationId carry no SerializedName, so
 * Gson matches them by property name.
 */
package com.quadadex.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.MenuCategory

data class MenuCategoryEntity(
    var id: String = "",
    var applicationId: String = "",
    @SerializedName("name") var name: TranslatedEntity? = null,
    @SerializedName("image-uri") var image: String? = "",
    @SerializedName("display-order") var displayOrder: Int? = 0,
    @SerializedName("enabled") var enabled: Int? = 0,
    @SerializedName("excluded-locations") var excludedLocations: List<String>? = listOf(),
    @SerializedName("excluded-apps") var excludedApps: List<String>? = listOf(),
    @SerializedName("custom-fields") var customFields: CustomFieldEntity? = null,
) {
    companion object {
        /**
         * Copies every field except applicationId; a null displayOrder becomes 0, and null lists
         * become empty.
         */
        @JvmStatic
        fun MenuCategoryEntity.toDomain(): MenuCategory = MenuCategory().apply {
            id = this@toDomain.id
            name = this@toDomain.name?.toDomain()
            image = this@toDomain.image
            displayOrder = this@toDomain.displayOrder ?: 0
            // A null enabled becomes 1, whereas an entity built without this field keeps its
            // default 0, which is copied as 0.
            enabled = this@toDomain.enabled ?: 1
            // Copies into a new ArrayList so the domain list is not the entity's list object.
            excludedLocations = ArrayList(this@toDomain.excludedLocations.orEmpty())
            excludedApps = ArrayList(this@toDomain.excludedApps.orEmpty())
            customFields = this@toDomain.customFields.toDomain()
        }

        /**
         * Converts each element in order; an empty list gives an empty list.
         */
        @JvmStatic
        fun List<MenuCategoryEntity>.toDomain(): List<MenuCategory> = map {
            it.toDomain()
        }
    }
}
