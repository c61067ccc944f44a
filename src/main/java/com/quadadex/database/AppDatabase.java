/*
 * Holds the Room database of the menu and store cache and hands out one DAO of each kind per
 * database object. Room.databaseBuilder with AppDatabase.class finds its implementation by the
 * _Impl suffix, so AppDatabase_Impl supplies the tables. Each DAO getter is synchronized and
 * creates its DAO on first use, passing this database. The alias getters delegate to those
 * getters, so both names return the same object.
 */
package com.quadadex.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AllergenDao;
import dao.FacilityDao;
import dao.IngredientDao;
import dao.MenuCategoryDao;
import dao.MenuDao;
import dao.MenuItemDao;
import dao.MenuItemDataDao;
import dao.ModifierGroupDao;
import dao.ModifierItemDao;
import dao.StoreDao;

/**
 * The local menu and store cache. The app builds it once at start and keeps it in instance;
 * AppDatabase_Impl gives Room its tables.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * A public field, so it can be set and read without getInstance.
     */
    public static AppDatabase instance;

    private MenuCategoryDao menuCategoryDao;
    private MenuDao menuDao;
    private MenuItemDao menuItemDao;
    private MenuItemDataDao menuItemDataDao;
    private ModifierGroupDao modifierGroupDao;
    private ModifierItemDao modifierItemDao;
    private IngredientDao ingredientDao;
    private AllergenDao allergenDao;
    private StoreDao storeDao;
    private FacilityDao facilityDao;

    /** Returns the shared field as is; it is null until the app has built the database. */
    public static synchronized AppDatabase getInstance() {
        // This has no lazy creation, so callers get null until instance is assigned.
        return instance;
    }

    /** Builds the database file name_db for the app; an older schema is dropped and rebuilt. */
    public static AppDatabase create(Context context, String name) {
        // The name is used as the file name as given. Without a migration, a version change drops
        // every table and recreates it, losing the cached rows. Queries may run on the main
        // thread.
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    /**
     * This is created once and kept; later calls return the same DAO until the database object is
     * replaced.
     */
    public synchronized MenuCategoryDao menuCategoryDao() {
        if (menuCategoryDao == null) {
            menuCategoryDao = new MenuCategoryDao(this);
        }
        return menuCategoryDao;
    }

    /**
     * This is the same DAO as menuCategoryDao().
     */
    public MenuCategoryDao getCategoryDao() {
        return menuCategoryDao();
    }

    /**
     * This has no alias getter; it is the only accessor of the menu DAO.
     */
    public synchronized MenuDao getMenuDao() {
        if (menuDao == null) {
            menuDao = new MenuDao(this);
        }
        return menuDao;
    }

    /**
     * Lazily created like the other DAOs; getMenuItemEntityDao returns this same instance.
     */
    public synchronized MenuItemDao menuItemDao() {
        if (menuItemDao == null) {
            menuItemDao = new MenuItemDao(this);
        }
        return menuItemDao;
    }

    public MenuItemDao getMenuItemEntityDao() {
        return menuItemDao();
    }

    public synchronized MenuItemDataDao menuItemDataDao() {
        if (menuItemDataDao == null) {
            menuItemDataDao = new MenuItemDataDao(this);
        }
        return menuItemDataDao;
    }

    /**
     * Both this and getMenuItemDbDao reach the single menuItemDataDao instance.
     */
    public MenuItemDataDao menuItemDbDao() {
        return menuItemDataDao();
    }

    public MenuItemDataDao getMenuItemDbDao() {
        return menuItemDataDao();
    }

    public synchronized ModifierGroupDao modifierGroupDao() {
        if (modifierGroupDao == null) {
            modifierGroupDao = new ModifierGroupDao(this);
        }
        return modifierGroupDao;
    }

    public ModifierGroupDao getModifierGroupDao() {
        return modifierGroupDao();
    }

    public synchronized ModifierItemDao modifierItemDao() {
        if (modifierItemDao == null) {
            modifierItemDao = new ModifierItemDao(this);
        }
        return modifierItemDao;
    }

    public ModifierItemDao getModifierItemDao() {
        return modifierItemDao();
    }

    public synchronized IngredientDao ingredientDao() {
        if (ingredientDao == null) {
            ingredientDao = new IngredientDao(this);
        }
        return ingredientDao;
    }

    public IngredientDao getIngredientDao() {
        return ingredientDao();
    }

    public synchronized AllergenDao allergenDao() {
        if (allergenDao == null) {
            allergenDao = new AllergenDao(this);
        }
        return allergenDao;
    }

    public AllergenDao getAllergenDao() {
        return allergenDao();
    }

    public synchronized StoreDao storeDao() {
        if (storeDao == null) {
            storeDao = new StoreDao(this);
        }
        return storeDao;
    }

    /** The cached stores of the application. */
    public StoreDao getCacheDao() {
        // This is the same StoreDao instance that storeDao() returns.
        return storeDao();
    }

    /**
     * This has no alias getter, unlike most DAOs here.
     */
    public synchronized FacilityDao facilityDao() {
        if (facilityDao == null) {
            facilityDao = new FacilityDao(this);
        }
        return facilityDao;
    }
}
