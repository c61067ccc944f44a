package app.core

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.quadadex.branches.BranchRouteHandler
import com.quadadex.database.AppDatabase
import com.quadadex.database.converters.AllergenListConverter
import com.quadadex.database.converters.CustomFieldsMapConverter
import com.quadadex.database.converters.LocationPriceListConverter
import com.quadadex.database.converters.ModifierGroupEntityListConverter
import com.quadadex.database.converters.StringListConverter
import com.quadadex.database.converters.TranslatedEntityConverter
import com.quadadex.database.entities.MenuItemEntity
import cursors.CursorColumns
import declarations.ChildDeclaration
import descriptors.DeclarationDescriptor
import deserialization.DeserializationComponents
import deserialization.MemberDeserializer
import deserialization.TypeDeserializer
import device.DeviceInfo
import app.promotions.DispatchHandler
import metadata.MetadataVersion
import metadata.NameResolver
import metadata.VersionRequirementTable
import org.json.JSONObject
import settings.Settings
import settings.SettingsCacheBehavior
import sources.ContainerSource
import sqlquery.SqlStatement
import types.TypeTable
import java.util.ArrayList

// The same nine slots are used by every constructor; what each slot holds depends on the constructor used.
class MenuItemRepository {
    /**
     * Public fields with no accessors. After the no-arg constructor all slots are null, and
     * callers fill them directly before buildDevice.
     */
    @JvmField
    var database: Any? = null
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
    @JvmField
    var deleteQuery: Any? = null

    /**
     * Arguments are stored by position, whatever their names: the first goes into database, the
     * second into menuItemDao, and so on, with the last in deleteQuery.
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

    constructor(database: AppDatabase) {
        // The converters are set before this is handed to the insertion adapter, so they are
        // already in place if the adapter reads them.
        this.translatedConverter = TranslatedEntityConverter()
        this.locationPriceConverter = LocationPriceListConverter()
        this.stringListConverter = StringListConverter()
        this.modifierGroupConverter = ModifierGroupEntityListConverter()
        this.allergenConverter = AllergenListConverter()
        this.customFieldsConverter = CustomFieldsMapConverter()
        this.database = database
        this.menuItemDao = EntityInsertionAdapter2(this, database, 2)
        ImagePreloader(database)
        DeleteAllStatement(database, 15)
        // deleteById acquires its statement from this slot.
        this.deleteQuery = DeleteAllStatement(database, 16)
    }

    constructor(
        components: DeserializationComponents,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion,
        containerSource: ContainerSource?,
        parentTypeDeserializer: TypeDeserializer?,
        typeParameters: List<*>
    ) {
        // Every slot is assigned before this is passed to TypeDeserializer and MemberDeserializer,
        // so both see a filled-in context.
        this.database = components
        this.menuItemDao = nameResolver
        this.translatedConverter = containingDeclaration
        this.locationPriceConverter = typeTable
        this.stringListConverter = versionRequirementTable
        this.modifierGroupConverter = metadataVersion
        this.allergenConverter = containerSource
        // If the containing declaration is named Foo, this gives: Deserializer for "Foo".
        val debugName = "Deserializer for \"" + containingDeclaration.name + "\""
        // A null containerSource is not an error; the text "[container not found]" stands in.
        val containerName = containerSource?.presentableName() ?: "[container not found]"
        this.customFieldsConverter =
            TypeDeserializer(this, parentTypeDeserializer, typeParameters, debugName, containerName)
        this.deleteQuery = MemberDeserializer(this)
    }

    constructor()

    // Builds the device description; every slot must have been set.
    fun buildDevice(): DeviceInfo {
        // Each slot is cast to its expected type first, so a slot holding another type throws
        // ClassCastException rather than being reported missing. All missing names are gathered
        // into one message; with arch and ram unset it reads "Missing required properties: arch
        // ram".
        var missing = if ((database as Int?) == null) " arch" else ""
        if ((menuItemDao as String?) == null) missing += " model"
        if ((translatedConverter as Int?) == null) missing += " cores"
        if ((locationPriceConverter as Long?) == null) missing += " ram"
        if ((stringListConverter as Long?) == null) missing += " diskSpace"
        if ((modifierGroupConverter as Boolean?) == null) missing += " simulator"
        if ((allergenConverter as Int?) == null) missing += " state"
        if ((customFieldsConverter as String?) == null) missing += " manufacturer"
        if ((deleteQuery as String?) == null) missing += " modelClass"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return DeviceInfo(
            database as Int?,
            menuItemDao as String?,
            translatedConverter as Int?,
            locationPriceConverter as Long?,
            stringListConverter as Long?,
            modifierGroupConverter as Boolean?,
            allergenConverter as Int?,
            customFieldsConverter as String?,
            deleteQuery as String?
        )
    }

    fun newDeserializer(
        descriptor: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion
    ): MenuItemRepository {
        // Worked numbers: metadata 1.3 or 0.9 takes stringListConverter, so this instance must
        // come from the deserialization constructor or the cast throws. Metadata 1.4 or 2.0 takes
        // the versionRequirementTable argument.
        val major = metadataVersion.major
        // Metadata older than 1.4 keeps this context's version requirement table.
        val requirementTable =
            if ((major != 1 || metadataVersion.minor < 4) && major <= 1) stringListConverter as VersionRequirementTable
            else versionRequirementTable
        return MenuItemRepository(
            database as DeserializationComponents,
            nameResolver,
            descriptor,
            typeTable,
            requirementTable,
            metadataVersion,
            allergenConverter as ContainerSource?,
            customFieldsConverter as TypeDeserializer?,
            typeParameterProtos
        )
    }

    fun deleteById(id: String?) {
        val db = database as AppDatabase
        // Checked before acquiring the statement, so a call from the main thread fails without
        // holding it.
        db.assertNotMainThread()
        val query = (deleteQuery as DeleteAllStatement).acquire()
        // A null id is bound as SQL NULL instead of failing at bind time.
        if (id == null) query.bindNull(1) else query.bindString(1, id)
        db.beginTransaction()
        try {
            query.executeUpdateDelete()
            // Success is marked only after the delete ran, so if it throws, endTransaction rolls
            // the delete back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            (deleteQuery as DeleteAllStatement).release(query)
        }
    }

    fun getItemsByCategory(
        applicationId: String?,
        categoryId: String?
    ): ArrayList<MenuItemEntity> {
        val trans = translatedConverter as TranslatedEntityConverter
        val stringConverter = stringListConverter as StringListConverter
        val query = SqlStatement.acquire(
            2,
            "SELECT * FROM menu_items_entity WHERE application_id = ? AND menu_category_id = ?"
        )
        // SQL NULL never matches with =, so a null applicationId or categoryId gives an empty list
        // rather than an error.
        if (applicationId == null) query.bindNull(1) else query.bindString(1, applicationId)
        if (categoryId == null) query.bindNull(2) else query.bindString(2, categoryId)
        val db = database as AppDatabase
        db.assertNotMainThread()
        val cursor = db.query(query, null)
        try {
            // Column indexes are resolved once, before the loop, and reused for every row.
            val idIndex = CursorColumns.columnIndex(cursor, "id")
            val applicationIdIndex = CursorColumns.columnIndex(cursor, "application_id")
            val categoryIdIndex = CursorColumns.columnIndex(cursor, "menu_category_id")
            val nameIndex = CursorColumns.columnIndex(cursor, "name")
            val descriptionIndex = CursorColumns.columnIndex(cursor, "description")
            val imageIndex = CursorColumns.columnIndex(cursor, "image_uri")
            val priceIndex = CursorColumns.columnIndex(cursor, "price")
            val pricesIndex = CursorColumns.columnIndex(cursor, "prices")
            val displayOrderIndex = CursorColumns.columnIndex(cursor, "display_order")
            val mustBeCustomizedIndex = CursorColumns.columnIndex(cursor, "must_be_customized")
            val comboIndex = CursorColumns.columnIndex(cursor, "is_combo")
            val enabledIndex = CursorColumns.columnIndex(cursor, "enabled")
            val disableForPickupIndex = CursorColumns.columnIndex(cursor, "disable_for_pickup")
            val disableForDeliveryIndex = CursorColumns.columnIndex(cursor, "disable_for_delivery")
            val excludedLocationsIndex = CursorColumns.columnIndex(cursor, "excluded_locations")
            val outOfStockIndex = CursorColumns.columnIndex(cursor, "out_of_stock_locations")
            val excludedAppsIndex = CursorColumns.columnIndex(cursor, "excluded_apps")
            val caloriesIndex = CursorColumns.columnIndex(cursor, "calories")
            val calorieCountIndex = CursorColumns.columnIndex(cursor, "calorie_count")
            val modifierGroupsIndex = CursorColumns.columnIndex(cursor, "modifier_groups")
            val allergensIndex = CursorColumns.columnIndex(cursor, "allergens")
            val customFieldsIndex = CursorColumns.columnIndex(cursor, "custom_fields")
            // Sized from the row count so adding rows does not reallocate.
            val out = ArrayList<MenuItemEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = MenuItemEntity()
                entity.setId(if (cursor.isNull(idIndex)) null else cursor.getString(idIndex))
                entity.setApplicationId(if (cursor.isNull(applicationIdIndex)) null else cursor.getString(applicationIdIndex))
                entity.setMenuCategoryId(if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex))
                entity.setName(trans.toTranslated(if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)))
                entity.setDescription(trans.toTranslated(if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)))
                entity.setImage(if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex))
                entity.setPrice(if (cursor.isNull(priceIndex)) null else cursor.getDouble(priceIndex))
                entity.setPrices((locationPriceConverter as LocationPriceListConverter).toLocationPriceList(if (cursor.isNull(pricesIndex)) null else cursor.getString(pricesIndex)))
                entity.setDisplayOrder(if (cursor.isNull(displayOrderIndex)) null else cursor.getInt(displayOrderIndex))
                // These two flags are read without a null check: a NULL column reads as 0 and
                // becomes false. The other integer flags stay nullable Int.
                entity.setMustBeCustomized(cursor.getInt(mustBeCustomizedIndex) != 0)
                entity.setCombo(cursor.getInt(comboIndex) != 0)
                entity.setEnabled(if (cursor.isNull(enabledIndex)) null else cursor.getInt(enabledIndex))
                entity.setDisableForPickup(if (cursor.isNull(disableForPickupIndex)) null else cursor.getInt(disableForPickupIndex))
                entity.setDisableForDelivery(if (cursor.isNull(disableForDeliveryIndex)) null else cursor.getInt(disableForDeliveryIndex))
                entity.setExcludedLocations(stringConverter.toStringList(if (cursor.isNull(excludedLocationsIndex)) null else cursor.getString(excludedLocationsIndex)))
                entity.setOutOfStockLocations(stringConverter.toStringList(if (cursor.isNull(outOfStockIndex)) null else cursor.getString(outOfStockIndex)))
                entity.setExcludedApps(stringConverter.toStringList(if (cursor.isNull(excludedAppsIndex)) null else cursor.getString(excludedAppsIndex)))
                entity.setCalories(if (cursor.isNull(caloriesIndex)) null else cursor.getString(caloriesIndex))
                entity.setCalorieCount(if (cursor.isNull(calorieCountIndex)) null else cursor.getInt(calorieCountIndex))
                entity.setModifierGroups((modifierGroupConverter as ModifierGroupEntityListConverter).toModifierGroupList(if (cursor.isNull(modifierGroupsIndex)) null else cursor.getString(modifierGroupsIndex)))
                entity.setAllergens((allergenConverter as AllergenListConverter).toAllergenList(if (cursor.isNull(allergensIndex)) null else cursor.getString(allergensIndex)))
                entity.setCustomFields((customFieldsConverter as CustomFieldsMapConverter).toCustomFieldsMap(if (cursor.isNull(customFieldsIndex)) null else cursor.getString(customFieldsIndex)))
                out.add(entity)
            }
            return out
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getItemById(
        applicationId: String?,
        itemId: String?
    ): MenuItemEntity? {
        val trans = translatedConverter as TranslatedEntityConverter
        val stringConverter = stringListConverter as StringListConverter
        // LIMIT 1 together with moveToFirst means only the first matching row is ever mapped.
        val query = SqlStatement.acquire(
            2,
            "SELECT * FROM menu_items_entity WHERE application_id = ? AND id = ? LIMIT 1"
        )
        if (applicationId == null) query.bindNull(1) else query.bindString(1, applicationId)
        if (itemId == null) query.bindNull(2) else query.bindString(2, itemId)
        val db = database as AppDatabase
        db.assertNotMainThread()
        val cursor = db.query(query, null)
        try {
            val idIndex = CursorColumns.columnIndex(cursor, "id")
            val applicationIdIndex = CursorColumns.columnIndex(cursor, "application_id")
            val categoryIdIndex = CursorColumns.columnIndex(cursor, "menu_category_id")
            val nameIndex = CursorColumns.columnIndex(cursor, "name")
            val descriptionIndex = CursorColumns.columnIndex(cursor, "description")
            val imageIndex = CursorColumns.columnIndex(cursor, "image_uri")
            val priceIndex = CursorColumns.columnIndex(cursor, "price")
            val pricesIndex = CursorColumns.columnIndex(cursor, "prices")
            val displayOrderIndex = CursorColumns.columnIndex(cursor, "display_order")
            val mustBeCustomizedIndex = CursorColumns.columnIndex(cursor, "must_be_customized")
            val comboIndex = CursorColumns.columnIndex(cursor, "is_combo")
            val enabledIndex = CursorColumns.columnIndex(cursor, "enabled")
            val disableForPickupIndex = CursorColumns.columnIndex(cursor, "disable_for_pickup")
            val disableForDeliveryIndex = CursorColumns.columnIndex(cursor, "disable_for_delivery")
            val excludedLocationsIndex = CursorColumns.columnIndex(cursor, "excluded_locations")
            val outOfStockIndex = CursorColumns.columnIndex(cursor, "out_of_stock_locations")
            val excludedAppsIndex = CursorColumns.columnIndex(cursor, "excluded_apps")
            val caloriesIndex = CursorColumns.columnIndex(cursor, "calories")
            val calorieCountIndex = CursorColumns.columnIndex(cursor, "calorie_count")
            val modifierGroupsIndex = CursorColumns.columnIndex(cursor, "modifier_groups")
            val allergensIndex = CursorColumns.columnIndex(cursor, "allergens")
            val customFieldsIndex = CursorColumns.columnIndex(cursor, "custom_fields")
            if (cursor.moveToFirst()) {
                val entity = MenuItemEntity()
                entity.setId(if (cursor.isNull(idIndex)) null else cursor.getString(idIndex))
                entity.setApplicationId(if (cursor.isNull(applicationIdIndex)) null else cursor.getString(applicationIdIndex))
                entity.setMenuCategoryId(if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex))
                entity.setName(trans.toTranslated(if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)))
                entity.setDescription(trans.toTranslated(if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)))
                entity.setImage(if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex))
                entity.setPrice(if (cursor.isNull(priceIndex)) null else cursor.getDouble(priceIndex))
                entity.setPrices((locationPriceConverter as LocationPriceListConverter).toLocationPriceList(if (cursor.isNull(pricesIndex)) null else cursor.getString(pricesIndex)))
                entity.setDisplayOrder(if (cursor.isNull(displayOrderIndex)) null else cursor.getInt(displayOrderIndex))
                entity.setMustBeCustomized(cursor.getInt(mustBeCustomizedIndex) != 0)
                entity.setCombo(cursor.getInt(comboIndex) != 0)
                entity.setEnabled(if (cursor.isNull(enabledIndex)) null else cursor.getInt(enabledIndex))
                entity.setDisableForPickup(if (cursor.isNull(disableForPickupIndex)) null else cursor.getInt(disableForPickupIndex))
                entity.setDisableForDelivery(if (cursor.isNull(disableForDeliveryIndex)) null else cursor.getInt(disableForDeliveryIndex))
                entity.setExcludedLocations(stringConverter.toStringList(if (cursor.isNull(excludedLocationsIndex)) null else cursor.getString(excludedLocationsIndex)))
                entity.setOutOfStockLocations(stringConverter.toStringList(if (cursor.isNull(outOfStockIndex)) null else cursor.getString(outOfStockIndex)))
                entity.setExcludedApps(stringConverter.toStringList(if (cursor.isNull(excludedAppsIndex)) null else cursor.getString(excludedAppsIndex)))
                entity.setCalories(if (cursor.isNull(caloriesIndex)) null else cursor.getString(caloriesIndex))
                entity.setCalorieCount(if (cursor.isNull(calorieCountIndex)) null else cursor.getInt(calorieCountIndex))
                entity.setModifierGroups((modifierGroupConverter as ModifierGroupEntityListConverter).toModifierGroupList(if (cursor.isNull(modifierGroupsIndex)) null else cursor.getString(modifierGroupsIndex)))
                entity.setAllergens((allergenConverter as AllergenListConverter).toAllergenList(if (cursor.isNull(allergensIndex)) null else cursor.getString(allergensIndex)))
                entity.setCustomFields((customFieldsConverter as CustomFieldsMapConverter).toCustomFieldsMap(if (cursor.isNull(customFieldsIndex)) null else cursor.getString(customFieldsIndex)))
                return entity
            }
            // Returns null when no row matches, including when either argument is null, since =
            // never matches NULL.
            return null
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertItems(vararg items: MenuItemEntity) {
        val db = database as AppDatabase
        db.assertNotMainThread()
        // All items go in one transaction: if the insert throws partway, none of them are
        // committed. An empty call commits an empty transaction.
        db.beginTransaction()
        try {
            (menuItemDao as EntityInsertionAdapter2).insert(items)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns null when lookup is skipped, nothing is cached, the entry expired or anything fails.
     */
    fun getCachedSettings(cacheKind: SettingsCacheBehavior?): Settings? {
        try {
            // A null cacheKind matches neither special value, so the cache is read and expiry is
            // checked.
            if (SettingsCacheBehavior.SKIP_CACHE_LOOKUP == cacheKind) return null
            val raw = (stringListConverter as BranchRouteHandler).readCachedSettings()
            if (raw == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                return null
            }
            val settings = (translatedConverter as DispatchHandler).parseSettings(raw)
            // The raw JSON is logged only after parsing succeeded.
            logJson(raw, "Loaded cached settings: ")
            val now = System.currentTimeMillis()
            // A cache entry is expired only when expiresAtMillis is strictly below now: expiring
            // at 1000 with now at 1000 is still returned. IGNORE_CACHE_EXPIRATION returns expired
            // settings as well.
            if (SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION != cacheKind && settings.expiresAtMillis < now) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                }
                return null
            }
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
            }
            return settings
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
            return null
        }
    }

    companion object {
        @JvmStatic
        fun copyWithDescriptor(
            copyWithDescriptor: MenuItemRepository,
            alreadyHashed: ChildDeclaration,
            runtimeAnnotations: List<*>
        ): MenuItemRepository {
            // The child reuses this context's name resolver, type table, version requirement table
            // and metadata version; only the descriptor and type parameters change. Because the
            // table passed is stringListConverter itself, newDeserializer yields the same table on
            // either branch.
            return copyWithDescriptor.newDeserializer(
                alreadyHashed,
                runtimeAnnotations,
                copyWithDescriptor.menuItemDao as NameResolver,
                copyWithDescriptor.locationPriceConverter as TypeTable,
                copyWithDescriptor.stringListConverter as VersionRequirementTable,
                copyWithDescriptor.modifierGroupConverter as MetadataVersion
            )
        }

        @JvmStatic
        fun logJson(json: JSONObject, description: String) {
            // The message is built even when debug logging is off; only the Log.d call is gated.
            val msg = java.lang.StringBuilder(description).append(json.toString()).toString()
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", msg, null)
            }
        }
    }
}
