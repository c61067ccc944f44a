/*
 * Converts menu items, menu categories and allergens to and from the *_entity table rows. Each
 * values overload builds ContentValues for BaseDao.insertAll, and each reader rebuilds the entity
 * from a cursor row for queryList or queryFirst. Scalars go straight into columns and booleans are
 * stored as 1 or 0. Nested and collection fields are stored as Gson JSON text through json and
 * fromJson. A table's writer and reader must use the same column names, since the readers look
 * columns up by name and throw when one is missing.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.LocationPrice
import com.quadadex.database.entities.AllergenAttributesEntity
import com.quadadex.database.entities.AllergenEntity
import com.quadadex.database.entities.CustomFieldEntity
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.database.entities.MenuItemEntity
import com.quadadex.database.entities.ModifierGroupEntity
import com.quadadex.database.entities.TranslatedEntity

/**
 * Column values of the *_entity tables. Lists, maps and translated texts are stored as JSON, as
 * the converters in com.quadadex.database.converters write them.
 */
object EntityRows {

    /**
     * One Gson instance serves every conversion here; Gson instances can be shared across threads.
     */
    private val gson = Gson()

    /**
     * A null value stays null, so the column is stored as NULL rather than as the JSON text null.
     */
    private fun json(value: Any?): String? = value?.let { gson.toJson(it) }

    /**
     * The reified type and the anonymous TypeToken keep generic arguments such as
     * List<LocationPrice> at runtime. Gson therefore builds the declared element type instead of
     * generic maps. A NULL column gives null.
     */
    private inline fun <reified T> fromJson(text: String?): T? =
        text?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * These readers return null for a NULL cell and the typed value otherwise, so optional entity
     * fields stay null after a write and read.
     */
    private fun Cursor.text(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }

    private fun Cursor.int(column: String): Int? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getInt(index)
    }

    private fun Cursor.double(column: String): Double? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getDouble(index)
    }

    @JvmStatic
    fun values(item: MenuItemEntity) = ContentValues().apply {
        put("id", item.id)
        put("application_id", item.applicationId)
        put("menu_category_id", item.menuCategoryId)
        put("name", json(item.name))
        put("description", json(item.description))
        put("image_uri", item.image)
        put("price", item.price)
        put("prices", json(item.prices))
        put("display_order", item.displayOrder)
        // menuItem reads these two flags back by comparing them with 1.
        put("must_be_customized", if (item.mustBeCustomized) 1 else 0)
        put("is_combo", if (item.isCombo) 1 else 0)
        put("enabled", item.enabled)
        put("disable_for_pickup", item.disableForPickup)
        put("disable_for_delivery", item.disableForDelivery)
        put("excluded_locations", json(item.excludedLocations))
        put("out_of_stock_locations", json(item.outOfStockLocations))
        put("excluded_apps", json(item.excludedApps))
        put("calories", item.calories)
        put("calorie_count", item.calorieCount)
        put("modifier_groups", json(item.modifierGroups))
        put("allergens", json(item.allergens))
        put("custom_fields", json(item.customFields))
    }

    /**
     * must_be_customized and is_combo read as true only when the cell is exactly 1, so NULL or any
     * other number reads as false. NULL key columns come back as empty strings. Gson turns numbers
     * inside the Map<String, Any> custom fields into Double.
     */
    @JvmStatic
    fun menuItem(cursor: Cursor) = MenuItemEntity(
        id = cursor.text("id") ?: "",
        applicationId = cursor.text("application_id") ?: "",
        menuCategoryId = cursor.text("menu_category_id") ?: "",
        name = fromJson<TranslatedEntity>(cursor.text("name")),
        description = fromJson<TranslatedEntity>(cursor.text("description")),
        image = cursor.text("image_uri"),
        price = cursor.double("price"),
        prices = fromJson<List<LocationPrice>>(cursor.text("prices")),
        displayOrder = cursor.int("display_order"),
        mustBeCustomized = cursor.int("must_be_customized") == 1,
        isCombo = cursor.int("is_combo") == 1,
        enabled = cursor.int("enabled"),
        disableForPickup = cursor.int("disable_for_pickup"),
        disableForDelivery = cursor.int("disable_for_delivery"),
        excludedLocations = fromJson<List<String>>(cursor.text("excluded_locations")),
        outOfStockLocations = fromJson<List<String>>(cursor.text("out_of_stock_locations")),
        excludedApps = fromJson<List<String>>(cursor.text("excluded_apps")),
        calories = cursor.text("calories"),
        calorieCount = cursor.int("calorie_count"),
        modifierGroups = fromJson<List<ModifierGroupEntity>>(cursor.text("modifier_groups")),
        allergens = fromJson<List<Int>>(cursor.text("allergens")),
        customFields = fromJson<Map<String, Any>>(cursor.text("custom_fields")),
    )

    /**
     * Writes the columns that menuCategory reads back, with the name, the location and app lists,
     * and the custom fields stored as JSON.
     */
    @JvmStatic
    fun values(category: MenuCategoryEntity) = ContentValues().apply {
        put("id", category.id)
        put("application_id", category.applicationId)
        put("name", json(category.name))
        put("image_uri", category.image)
        put("display_order", category.displayOrder)
        put("enabled", category.enabled)
        put("excluded_locations", json(category.excludedLocations))
        put("excluded_apps", json(category.excludedApps))
        put("custom_fields", json(category.customFields))
    }

    /**
     * Unlike menuItem, this parses custom_fields into a CustomFieldEntity rather than a map.
     */
    @JvmStatic
    fun menuCategory(cursor: Cursor) = MenuCategoryEntity(
        id = cursor.text("id") ?: "",
        applicationId = cursor.text("application_id") ?: "",
        name = fromJson<TranslatedEntity>(cursor.text("name")),
        image = cursor.text("image_uri"),
        displayOrder = cursor.int("display_order"),
        enabled = cursor.int("enabled"),
        excludedLocations = fromJson<List<String>>(cursor.text("excluded_locations")),
        excludedApps = fromJson<List<String>>(cursor.text("excluded_apps")),
        customFields = fromJson<CustomFieldEntity>(cursor.text("custom_fields")),
    )

    /**
     * The attributes object round-trips as one JSON column; a NULL attributes cell reads back as
     * null attributes.
     */
    @JvmStatic
    fun values(allergen: AllergenEntity) = ContentValues().apply {
        put("id", allergen.id)
        put("attributes", json(allergen.attributes))
    }

    @JvmStatic
    fun allergen(cursor: Cursor) = AllergenEntity(
        id = cursor.text("id") ?: "",
        attributes = fromJson<AllergenAttributesEntity>(cursor.text("attributes")),
    )
}
