/*
 * Serves menu items from two tables. Typed MenuItemEntity rows of menu_items_entity are converted
 * through EntityRows. JSON MenuItemDb rows of menu_items are read with MenuItemDataDao.read.
 * Category listings are ordered by display_order, and single lookups return null when nothing
 * matches. Inserts and deletes here touch only menu_items_entity; MenuItemDataDao holds the
 * menu_items writes.
 */
package dao;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.MenuItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu items: `menu_items_entity` holds them with their fields, `menu_items` as API JSON; the
 * JSON rows are what search and the saved-item lookups read.
 */
public final class MenuItemDao extends BaseDao {

    public MenuItemDao(RoomDatabase database) {
        super(database);
    }

    /** The application's items of one category, in display order. */
    public ArrayList<MenuItemEntity> getMenuItems(String applicationId, String categoryId) {
        return queryList("SELECT * FROM menu_items_entity WHERE application_id = ? AND menu_category_id = ? ORDER BY display_order",
                new Object[]{applicationId, categoryId}, EntityRows::menuItem);
    }

    /**
     * getItemsByCategory, getItemsForCategory and findByCategory all return getMenuItems' result
     * unchanged.
     */
    public ArrayList<MenuItemEntity> getItemsByCategory(String applicationId, String categoryId) {
        return getMenuItems(applicationId, categoryId);
    }

    public ArrayList<MenuItemEntity> getItemsForCategory(String applicationId, String categoryId) {
        return getMenuItems(applicationId, categoryId);
    }

    public ArrayList<MenuItemEntity> findByCategory(String applicationId, String categoryId) {
        return getMenuItems(applicationId, categoryId);
    }

    public MenuItemEntity getItem(String applicationId, String id) {
        return queryFirst("SELECT * FROM menu_items_entity WHERE application_id = ? AND id = ?",
                new Object[]{applicationId, id}, EntityRows::menuItem);
    }

    public MenuItemEntity findByStoreAndId(String applicationId, String id) {
        return getItem(applicationId, id);
    }

    /** The item's JSON row. */
    public MenuItemDb getMenuItem(String applicationId, String id) {
        // Reads the same menu_items row that MenuItemDataDao.getMenuItemData reads, with the same
        // reader.
        return queryFirst("SELECT * FROM menu_items WHERE application_id = ? AND id = ?",
                new Object[]{applicationId, id}, MenuItemDataDao::read);
    }

    public MenuItemDb findItem(String applicationId, String id) {
        return getMenuItem(applicationId, id);
    }

    /** JSON rows whose name matches the LIKE pattern, e.g. "%burger%". */
    public ArrayList<MenuItemDb> searchMenuItems(String pattern) {
        // The pattern is bound as given, so the caller supplies the % wildcards. There is no
        // application filter, so rows of every application can match. SQLite's LIKE ignores ASCII
        // case by default.
        return queryList("SELECT * FROM menu_items WHERE name LIKE ?", new Object[]{pattern}, MenuItemDataDao::read);
    }

    public void insert(MenuItemEntity... items) {
        List<ContentValues> rows = new ArrayList<>();
        for (MenuItemEntity item : items) {
            rows.add(EntityRows.values(item));
        }
        insertAll("menu_items_entity", rows);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("menu_items_entity", "application_id = ?", new Object[]{applicationId});
    }
}
