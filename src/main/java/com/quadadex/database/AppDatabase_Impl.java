/*
 * Supplies Room with the schema of the cache, a fixed list of table creation statements at version
 * 5. createOpenHelper wraps a delegate that creates tables on first open and drops every listed
 * table when the schema must be rebuilt. It also starts invalidation tracking on each open. TABLES
 * drives dropping, clearing and change tracking, while CREATE drives creation, so the two arrays
 * must name the same tables. Both list the same 11 tables in the same order.
 */
package com.quadadex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The Room implementation of AppDatabase, written out as Room would generate it: the tables of
 * the menu and store cache, created on first open and dropped when an older schema is found.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Room compares this with the file's stored version. Because AppDatabase.create allows
     * destructive migration, raising it makes existing installs drop and rebuild every table.
     */
    private static final int VERSION = 5;

    /**
     * Any table added to CREATE must be listed here too, or it is never dropped, cleared or
     * tracked.
     */
    private static final String[] TABLES = {
            "allergens", "allergens_entity", "facilities", "ingredients", "menu_categories",
            "menu_categories_entity", "menu_items", "menu_items_entity", "modifier_groups",
            "modifier_items", "stores",
    };

    /**
     * The column order here must match the row classes' insertion binding; each row's JSON sits in
     * data or in the typed columns of the _entity tables.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `allergens` (`item_allergen_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_allergen_id`))",
            "CREATE TABLE IF NOT EXISTS `allergens_entity` (`id` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ingredients` (`item_ingredient_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_ingredient_id`))",
            "CREATE TABLE IF NOT EXISTS `menu_categories` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `menu_categories_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, `display_order` INTEGER, `enabled` INTEGER, `excluded_locations` TEXT, `excluded_apps` TEXT, `custom_fields` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `menu_items` (`id` TEXT NOT NULL, `application_id` TEXT, `name` TEXT, `menu_category_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `menu_items_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `menu_category_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `image_uri` TEXT, `price` REAL, `prices` TEXT, `display_order` INTEGER, `must_be_customized` INTEGER NOT NULL, `is_combo` INTEGER NOT NULL, `enabled` INTEGER, `disable_for_pickup` INTEGER, `disable_for_delivery` INTEGER, `excluded_locations` TEXT, `out_of_stock_locations` TEXT, `excluded_apps` TEXT, `calories` TEXT, `calorie_count` INTEGER, `modifier_groups` TEXT, `allergens` TEXT, `custom_fields` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `modifier_groups` (`item_group_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`item_group_id`))",
            "CREATE TABLE IF NOT EXISTS `modifier_items` (`item_group_modifier_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `modifier_group_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`item_group_modifier_id`))",
            "CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `application_id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))",
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hash passed here must equal the one inserted into room_master_table, since
        // RoomOpenHelper checks the stored hash against it when the database opens.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run on a file where some tables already exist without
                // failing.
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This uses row id 42 with INSERT OR REPLACE, so repeated creation keeps exactly
                // one identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41de0ec7ba512663d851508fe98662b0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The drop runs before createAllTables during a destructive rebuild; IF EXISTS
                // tolerates tables that were never created.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the opened database here lets the base class run queries and
                // transactions on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "41de0ec7ba512663d851508fe98662b0", "444cf5db1327b4286c3e977abf50fd69");
        // The file name comes from the configuration, which is the name given to
        // AppDatabase.create.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        // The helper opens the file lazily, on the first readable or writable database request.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; change notifications cover
        // exactly the tables in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, even though create allows main thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure partway leaves every table as it
            // was.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs whether or not the deletes succeeded; the full WAL checkpoint writes the
            // log back into the database file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
