/*
 * Reads, inserts and deletes rows of the menu_items_entity table through a Room database, turning
 * each row into a MenuItemEntity. The AppDatabase constructor fills the untyped slots with six
 * column converters, an insertion adapter and a delete statement. Each data method casts the slots
 * it needs back to those types, so only an instance built that way can run them. Reads bind the
 * application id plus a category or item id, find columns by name and decode the serialized
 * columns with the converters, while writes run inside a transaction. All four data methods assert
 * that they are off the main thread before touching the database.
 */
package app.core

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.quadadex.database.AppDatabase
import com.quadadex.database.converters.AllergenListConverter
import com.quadadex.database.converters.CustomFieldsMapConverter
import com.quadadex.database.converters.LocationPriceListConverter
import com.quadadex.database.converters.ModifierGroupEntityListConverter
import com.quadadex.database.converters.StringListConverter
import com.quadadex.database.converters.TranslatedEntityConverter
import com.quadadex.database.entities.MenuItemEntity
import androidx.room.util.getColumnIndexOrThrow
import org.json.JSONObject
import androidx.room.RoomSQLiteQuery
import java.util.ArrayList

// The same nine slots are used by every constructor; what each slot holds depends on the constructor used.
class MenuItemRepository {
    /**
     * With the AppDatabase constructor this holds the database that every data method casts back
     * and queries.
     */
    @JvmField
    var database: Any? = null
    /**
     * With the AppDatabase constructor this holds the insertion adapter that insertItems casts and
     * calls.
     */
    @JvmField
    var menuItemDao: Any? = null
    @JvmField
    var translatedConverter: Any? = null
    @JvmField
    var locationPriceConverter: Any? = null
    @JvmField
    var stringListConverter: Any? = null
    @JvmField
    var modifierGroupConverter: Any? = null
    @JvmField
    var allergenConverter: Any? = null
    @JvmField
    var customFieldsConverter: Any? = null
    /**
     * With the AppDatabase constructor this holds the statement deleteById acquires and releases
     * on each call.
     */
    @JvmField
    var deleteQuery: Any? = null

    /**
     * Stores the nine views by position: the first parameter goes to the first declared field
     * (database), the second to the second, and so on, so a parameter's name does not tell which
     * field it fills. Data methods cast these slots to database and converter types, so they
     * cannot run on an instance built here.
     */
    constructor(
        menuItemDao: View,
        translatedConverter: AppCompatTextView,
        locationPriceConverter: TextView,
        stringListConverter: View,
        modifierGroupConverter: View,
        allergenConverter: TextView,
        customFieldsConverter: View,
        deleteQuery: TextView,
        database: AppCompatTextView
    ) {
        this.database = menuItemDao
        this.menuItemDao = translatedConverter
        this.translatedConverter = locationPriceConverter
        this.locationPriceConverter = stringListConverter
        this.stringListConverter = modifierGroupConverter
        this.modifierGroupConverter = allergenConverter
        this.allergenConverter = customFieldsConverter
        this.customFieldsConverter = deleteQuery
        this.deleteQuery = database
    }

    /**
     * Builds one converter per serialized column kind and keeps them for the life of the
     * repository, so every row read reuses the same converter objects.
     */
    constructor(database: AppDatabase) {
        this.translatedConverter = TranslatedEntityConverter()
        this.locationPriceConverter = LocationPriceListConverter()
        this.stringListConverter = StringListConverter()
        this.modifierGroupConverter = ModifierGroupEntityListConverter()
        this.allergenConverter = AllergenListConverter()
        this.customFieldsConverter = CustomFieldsMapConverter()
        this.database = database
        // The insertion adapter is given both this repository and the database, and insertItems
        // reaches it only through this slot.
        this.menuItemDao = EntityInsertionAdapter2(this, database, 2)
        EntityDeletionAdapter(database)
        DeleteAllStatement(database, 15)
        // Kept in deleteQuery, where deleteById acquires from it and releases back to it on every
        // call.
        this.deleteQuery = DeleteAllStatement(database, 16)
    }

    /**
     * Leaves all nine slots null, so any data method called on such an instance throws at its
     * first cast of a null slot to a non-null type.
     */
    constructor()

    /**
     * Deletes through the stored statement inside a transaction, and returns nothing about how
     * many rows changed.
     */
    fun deleteById(id: String?) {
        val db = database as AppDatabase
        db.assertNotMainThread()
        val query = (deleteQuery as DeleteAllStatement).acquire()
        // The statement has a single parameter at position 1, and a null id is bound as NULL
        // rather than skipped.
        if (id == null) query.bindNull(1) else query.bindString(1, id)
        db.beginTransaction()
        // endTransaction without setTransactionSuccessful rolls the work back, so if
        // executeUpdateDelete throws, nothing it did is committed.
        try {
            query.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            // Ending the transaction and releasing the statement both sit in finally, so a failed
            // delete still frees the statement for the next call.
            db.endTransaction()
            (deleteQuery as DeleteAllStatement).release(query)
        }
    }

    /**
     * Returns every row matching both ids, in whatever order the query yields them, and returns an
     * empty list when none match.
     */
    fun getItemsByCategory(
        applicationId: String?,
        categoryId: String?
    ): ArrayList<MenuItemEntity> {
        val trans = translatedConverter as TranslatedEntityConverter
        val stringConverter = stringListConverter as StringListConverter
        // The second argument is the number of ? placeholders and must stay equal to the count in
        // the SQL.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM menu_items_entity WHERE application_id = ? AND menu_category_id = ?",
            2
        )
        // Under SQL's = comparison NULL matches nothing, so a null applicationId or categoryId
        // gives an empty list, not rows with missing ids.
        if (applicationId == null) query.bindNull(1) else query.bindString(1, applicationId)
        if (categoryId == null) query.bindNull(2) else query.bindString(2, categoryId)
        val db = database as AppDatabase
        db.assertNotMainThread()
        val cursor = db.query(query, null)
        try {
            // Each column index is looked up once by name before the loop, so the table's column
            // order does not matter, and a missing column throws before any row is read.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val applicationIdIndex = getColumnIndexOrThrow(cursor, "application_id")
            val categoryIdIndex = getColumnIndexOrThrow(cursor, "menu_category_id")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
            val imageIndex = getColumnIndexOrThrow(cursor, "image_uri")
            val priceIndex = getColumnIndexOrThrow(cursor, "price")
            val pricesIndex = getColumnIndexOrThrow(cursor, "prices")
            val displayOrderIndex = getColumnIndexOrThrow(cursor, "display_order")
            val mustBeCustomizedIndex = getColumnIndexOrThrow(cursor, "must_be_customized")
            val comboIndex = getColumnIndexOrThrow(cursor, "is_combo")
            val enabledIndex = getColumnIndexOrThrow(cursor, "enabled")
            val disableForPickupIndex = getColumnIndexOrThrow(cursor, "disable_for_pickup")
            val disableForDeliveryIndex = getColumnIndexOrThrow(cursor, "disable_for_delivery")
            val excludedLocationsIndex = getColumnIndexOrThrow(cursor, "excluded_locations")
            val outOfStockIndex = getColumnIndexOrThrow(cursor, "out_of_stock_locations")
            val excludedAppsIndex = getColumnIndexOrThrow(cursor, "excluded_apps")
            val caloriesIndex = getColumnIndexOrThrow(cursor, "calories")
            val calorieCountIndex = getColumnIndexOrThrow(cursor, "calorie_count")
            val modifierGroupsIndex = getColumnIndexOrThrow(cursor, "modifier_groups")
            val allergensIndex = getColumnIndexOrThrow(cursor, "allergens")
            val customFieldsIndex = getColumnIndexOrThrow(cursor, "custom_fields")
            // Sized to the cursor's row count so the list need not grow while rows are added.
            val out = ArrayList<MenuItemEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = MenuItemEntity()
                // The three key columns turn NULL into "", so id, applicationId and menuCategoryId
                // are never null, while the other nullable columns below stay null.
                entity.id = if (cursor.isNull(idIndex)) "" else cursor.getString(idIndex)
                entity.applicationId = if (cursor.isNull(applicationIdIndex)) "" else cursor.getString(applicationIdIndex)
                entity.menuCategoryId = if (cursor.isNull(categoryIdIndex)) "" else cursor.getString(categoryIdIndex)
                // Name and description go through the same translation converter, and each is
                // decoded only when the column holds a value.
                entity.name = if (cursor.isNull(nameIndex)) null else trans.toTranslated(cursor.getString(nameIndex))
                entity.description = if (cursor.isNull(descriptionIndex)) null else trans.toTranslated(cursor.getString(descriptionIndex))
                entity.image = if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex)
                entity.price = if (cursor.isNull(priceIndex)) null else cursor.getDouble(priceIndex)
                entity.prices = if (cursor.isNull(pricesIndex)) null else (locationPriceConverter as LocationPriceListConverter).toLocationPriceList(cursor.getString(pricesIndex))
                entity.displayOrder = if (cursor.isNull(displayOrderIndex)) null else cursor.getInt(displayOrderIndex)
                // These two flags are read with no null check and map by getInt(...) != 0: 1 gives
                // true, 0 gives false, and so does any other non-zero value such as 2.
                entity.mustBeCustomized = cursor.getInt(mustBeCustomizedIndex) != 0
                entity.isCombo = cursor.getInt(comboIndex) != 0
                // enabled and the two disable flags are kept as nullable Int, not Boolean, so
                // NULL, 0 and 1 each stay distinct.
                entity.enabled = if (cursor.isNull(enabledIndex)) null else cursor.getInt(enabledIndex)
                entity.disableForPickup = if (cursor.isNull(disableForPickupIndex)) null else cursor.getInt(disableForPickupIndex)
                entity.disableForDelivery = if (cursor.isNull(disableForDeliveryIndex)) null else cursor.getInt(disableForDeliveryIndex)
                // The three location and app lists share one string-list converter and stay null
                // when their column is NULL.
                entity.excludedLocations = if (cursor.isNull(excludedLocationsIndex)) null else stringConverter.toStringList(cursor.getString(excludedLocationsIndex))
                entity.outOfStockLocations = if (cursor.isNull(outOfStockIndex)) null else stringConverter.toStringList(cursor.getString(outOfStockIndex))
                entity.excludedApps = if (cursor.isNull(excludedAppsIndex)) null else stringConverter.toStringList(cursor.getString(excludedAppsIndex))
                entity.calories = if (cursor.isNull(caloriesIndex)) null else cursor.getString(caloriesIndex)
                entity.calorieCount = if (cursor.isNull(calorieCountIndex)) null else cursor.getInt(calorieCountIndex)
                entity.modifierGroups = if (cursor.isNull(modifierGroupsIndex)) null else (modifierGroupConverter as ModifierGroupEntityListConverter).toModifierGroupList(cursor.getString(modifierGroupsIndex))
                entity.allergens = if (cursor.isNull(allergensIndex)) null else (allergenConverter as AllergenListConverter).toAllergenList(cursor.getString(allergensIndex))
                entity.customFields = if (cursor.isNull(customFieldsIndex)) null else (customFieldsConverter as CustomFieldsMapConverter).toCustomFieldsMap(cursor.getString(customFieldsIndex))
                out.add(entity)
            }
            return out
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns the single matching row, or null when none matches. LIMIT 1 means that if duplicate
     * ids exist under one application, only the first row the query yields is returned.
     */
    fun getItemById(
        applicationId: String?,
        itemId: String?
    ): MenuItemEntity? {
        val trans = translatedConverter as TranslatedEntityConverter
        val stringConverter = stringListConverter as StringListConverter
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM menu_items_entity WHERE application_id = ? AND id = ? LIMIT 1",
            2
        )
        // As in getItemsByCategory, a null argument binds NULL and so finds no row, which returns
        // null.
        if (applicationId == null) query.bindNull(1) else query.bindString(1, applicationId)
        if (itemId == null) query.bindNull(2) else query.bindString(2, itemId)
        val db = database as AppDatabase
        db.assertNotMainThread()
        val cursor = db.query(query, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val applicationIdIndex = getColumnIndexOrThrow(cursor, "application_id")
            val categoryIdIndex = getColumnIndexOrThrow(cursor, "menu_category_id")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
            val imageIndex = getColumnIndexOrThrow(cursor, "image_uri")
            val priceIndex = getColumnIndexOrThrow(cursor, "price")
            val pricesIndex = getColumnIndexOrThrow(cursor, "prices")
            val displayOrderIndex = getColumnIndexOrThrow(cursor, "display_order")
            val mustBeCustomizedIndex = getColumnIndexOrThrow(cursor, "must_be_customized")
            val comboIndex = getColumnIndexOrThrow(cursor, "is_combo")
            val enabledIndex = getColumnIndexOrThrow(cursor, "enabled")
            val disableForPickupIndex = getColumnIndexOrThrow(cursor, "disable_for_pickup")
            val disableForDeliveryIndex = getColumnIndexOrThrow(cursor, "disable_for_delivery")
            val excludedLocationsIndex = getColumnIndexOrThrow(cursor, "excluded_locations")
            val outOfStockIndex = getColumnIndexOrThrow(cursor, "out_of_stock_locations")
            val excludedAppsIndex = getColumnIndexOrThrow(cursor, "excluded_apps")
            val caloriesIndex = getColumnIndexOrThrow(cursor, "calories")
            val calorieCountIndex = getColumnIndexOrThrow(cursor, "calorie_count")
            val modifierGroupsIndex = getColumnIndexOrThrow(cursor, "modifier_groups")
            val allergensIndex = getColumnIndexOrThrow(cursor, "allergens")
            val customFieldsIndex = getColumnIndexOrThrow(cursor, "custom_fields")
            // moveToFirst is false on an empty result, which leads to the null return below.
            if (cursor.moveToFirst()) {
                val entity = MenuItemEntity()
                // Same column-to-field mapping as getItemsByCategory, so a column added or changed
                // must be handled in both places.
                entity.id = if (cursor.isNull(idIndex)) "" else cursor.getString(idIndex)
                entity.applicationId = if (cursor.isNull(applicationIdIndex)) "" else cursor.getString(applicationIdIndex)
                entity.menuCategoryId = if (cursor.isNull(categoryIdIndex)) "" else cursor.getString(categoryIdIndex)
                entity.name = if (cursor.isNull(nameIndex)) null else trans.toTranslated(cursor.getString(nameIndex))
                entity.description = if (cursor.isNull(descriptionIndex)) null else trans.toTranslated(cursor.getString(descriptionIndex))
                entity.image = if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex)
                entity.price = if (cursor.isNull(priceIndex)) null else cursor.getDouble(priceIndex)
                entity.prices = if (cursor.isNull(pricesIndex)) null else (locationPriceConverter as LocationPriceListConverter).toLocationPriceList(cursor.getString(pricesIndex))
                entity.displayOrder = if (cursor.isNull(displayOrderIndex)) null else cursor.getInt(displayOrderIndex)
                entity.mustBeCustomized = cursor.getInt(mustBeCustomizedIndex) != 0
                entity.isCombo = cursor.getInt(comboIndex) != 0
                entity.enabled = if (cursor.isNull(enabledIndex)) null else cursor.getInt(enabledIndex)
                entity.disableForPickup = if (cursor.isNull(disableForPickupIndex)) null else cursor.getInt(disableForPickupIndex)
                entity.disableForDelivery = if (cursor.isNull(disableForDeliveryIndex)) null else cursor.getInt(disableForDeliveryIndex)
                entity.excludedLocations = if (cursor.isNull(excludedLocationsIndex)) null else stringConverter.toStringList(cursor.getString(excludedLocationsIndex))
                entity.outOfStockLocations = if (cursor.isNull(outOfStockIndex)) null else stringConverter.toStringList(cursor.getString(outOfStockIndex))
                entity.excludedApps = if (cursor.isNull(excludedAppsIndex)) null else stringConverter.toStringList(cursor.getString(excludedAppsIndex))
                entity.calories = if (cursor.isNull(caloriesIndex)) null else cursor.getString(caloriesIndex)
                entity.calorieCount = if (cursor.isNull(calorieCountIndex)) null else cursor.getInt(calorieCountIndex)
                entity.modifierGroups = if (cursor.isNull(modifierGroupsIndex)) null else (modifierGroupConverter as ModifierGroupEntityListConverter).toModifierGroupList(cursor.getString(modifierGroupsIndex))
                entity.allergens = if (cursor.isNull(allergensIndex)) null else (allergenConverter as AllergenListConverter).toAllergenList(cursor.getString(allergensIndex))
                entity.customFields = if (cursor.isNull(customFieldsIndex)) null else (customFieldsConverter as CustomFieldsMapConverter).toCustomFieldsMap(cursor.getString(customFieldsIndex))
                return entity
            }
            // Reached only when the cursor has no row, and the finally block still closes the
            // cursor and releases the query.
            return null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Inserts any number of entities, including none, in one transaction, so either all of them
     * are committed or, if the insert throws, none are.
     */
    fun insertItems(vararg items: MenuItemEntity) {
        val db = database as AppDatabase
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (menuItemDao as EntityInsertionAdapter2).insert(items)
            db.setTransactionSuccessful()
        } finally {
            // Without the success mark set above, this rolls back every insert made in the call.
            db.endTransaction()
        }
    }

    /**
     * Holds a static logging helper that does not use any of the instance's slots.
     */
    companion object {
        @JvmStatic
        fun logJson(json: JSONObject, description: String) {
            // The description is joined to the JSON with no separator, for example "menu: " and
            // {"a":1} give menu: {"a":1}. The string is built even when the check below then skips
            // logging.
            val msg = java.lang.StringBuilder(description).append(json.toString()).toString()
            // Logs only when debug level is loggable for this tag, and passes no throwable.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", msg, null)
            }
        }
    }
}
