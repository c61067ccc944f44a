/*
 * Holds one menu item as Gson-mapped fields and converts it to the SDK's MenuItem through
 * extension functions in the companion object. Gson reads and writes each field under its
 * @SerializedName key, such as "image-uri" or "display-order". The single-item conversion copies
 * every field into a fresh MenuItem, turns null numbers into zero and turns allergen numbers into
 * strings. The list conversion runs each element through the single-item conversion.
 */
package com.quadadex.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.LocationPrice
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.util.HashSet

/**
 *    MenuItem representation for both API and Database layers.
 */
data class MenuItemEntity(

    var id: String = "",

    var applicationId: String = "",
    var menuCategoryId: String = "",

    @SerializedName("name")
    var name: TranslatedEntity? = null,

    @SerializedName("description")
    var description: TranslatedEntity? = null,

    @SerializedName("image-uri")
    var image: String? = "",

    @SerializedName("price")
    var price: Double? = 0.0,

    @SerializedName("prices")
    var prices: List<LocationPrice>? = emptyList(),

    @SerializedName("display-order")
    var displayOrder: Int? = 0,

    @SerializedName("must-be-customized")
    var mustBeCustomized: Boolean = false,

    @SerializedName("is-combo")
    var isCombo: Boolean = false,

    @SerializedName("enabled")
    var enabled: Int? = 0,

    @SerializedName("disable-for-pickup")
    var disableForPickup: Int? = 0,

    @SerializedName("disable-for-delivery")
    var disableForDelivery: Int? = 0,

    @SerializedName("excluded-locations")
    var excludedLocations: List<String>? = emptyList(),

    @SerializedName("out-of-stock-locations")
    var outOfStockLocations: List<String>? = emptyList(),

    @SerializedName("excluded-apps")
    var excludedApps: List<String>? = emptyList(),

    @SerializedName("calories")
    var calories: String? = "",

    @SerializedName("calorie-count")
    var calorieCount: Int? = 0,

    @SerializedName("modifier-groups")
    var modifierGroups: List<ModifierGroupEntity>? = emptyList(),

    @SerializedName("allergens")
    var allergens: List<Int>? = emptyList(),

    @SerializedName("custom-fields")
    var customFields: Map<String, Any>? = null
) {
    // @JvmStatic makes each extension a static method, so Java callers pass the receiver entity or
    // list as the first argument.
    companion object {

        /**
         *  Converts a [MenuItemEntity] to a [MenuItem]
         */
        @JvmStatic
        fun MenuItemEntity.toDomain(): MenuItem {
            // A new MenuItem is built on every call, and the entity itself is never changed.
            val domain = MenuItem()
            domain.id = id
            domain.name = name?.toDomain()
            domain.description = description.toDomain()
            domain.image = image
            // A null price becomes 0.0 here, and each other nullable Int field below falls back to
            // 0 the same way.
            domain.price = price ?: 0.0
            domain.prices = prices
            domain.displayOrder = displayOrder ?: 0
            domain.mustBeCustomized = mustBeCustomized
            domain.isCombo = isCombo
            // enabled and the two disable flags are Int values, not booleans, and they are passed
            // on as numbers.
            domain.isEnabled = enabled ?: 0
            domain.isDisableForPickup = disableForPickup ?: 0
            domain.isDisableForDelivery = disableForDelivery ?: 0
            domain.excludedLocations = excludedLocations
            domain.outOfStockLocations = outOfStockLocations
            domain.excludedApps = excludedApps
            domain.calories = calories
            domain.calorieCount = calorieCount ?: 0
            domain.modifierGroups = modifierGroups?.toDomain()
            // Each allergen number becomes a string in a set, so [3, 3, 7] gives {"3", "7"}. A
            // null or empty allergens list gives an empty set, never null.
            domain.allergenIds = HashSet<String>().apply {
                allergens?.forEach {
                    add(it.toString())
                }
            }
            domain.customFieldsMap = customFields
            return domain
        }

        /**
         *  Converts a [List<MenuItemEntity>] to a list of [MenuItem]
         */
        @JvmStatic
        fun List<MenuItemEntity>.toDomain(): List<MenuItem> {
            // map keeps the order and size of the list, and an empty list gives an empty list.
            return map { it.toDomain() }
        }
    }
}
