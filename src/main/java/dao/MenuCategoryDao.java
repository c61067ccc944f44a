/*
 * Reads and writes MenuCategoryEntity rows of menu_categories_entity for one application,
 * converting in both directions through EntityRows. Lists are sorted by display_order and single
 * lookups go through queryFirst. hasCategories answers with an EXISTS query.
 */
package dao;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.MenuCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/** The `menu_categories_entity` table: the menu's categories per application. */
public final class MenuCategoryDao extends BaseDao {

    public MenuCategoryDao(RoomDatabase database) {
        super(database);
    }

    /** The application's categories in display order. */
    public ArrayList<MenuCategoryEntity> getCategories(String applicationId) {
        return queryList("SELECT * FROM menu_categories_entity WHERE application_id = ? ORDER BY display_order",
                new Object[]{applicationId}, EntityRows::menuCategory);
    }

    public ArrayList<MenuCategoryEntity> findCategories(String applicationId) {
        return getCategories(applicationId);
    }

    public MenuCategoryEntity getCategory(String applicationId, String id) {
        // Both the application and the id must match; with no match the result is null.
        return queryFirst("SELECT * FROM menu_categories_entity WHERE application_id = ? AND id = ?",
                new Object[]{applicationId, id}, EntityRows::menuCategory);
    }

    public MenuCategoryEntity findByStoreAndId(String applicationId, String id) {
        return getCategory(applicationId, id);
    }

    public boolean hasCategories(String applicationId) {
        // EXISTS yields one row holding 0 or 1, and the appended LIMIT 1 leaves that unchanged.
        // The null check keeps the Boolean unboxing from throwing if no row came back.
        Boolean exists = queryFirst("SELECT EXISTS(SELECT * FROM menu_categories_entity WHERE application_id = ?)",
                new Object[]{applicationId}, cursor -> cursor.getInt(0) != 0);
        return exists != null && exists;
    }

    public void insert(MenuCategoryEntity... categories) {
        List<ContentValues> rows = new ArrayList<>();
        for (MenuCategoryEntity category : categories) {
            rows.add(EntityRows.values(category));
        }
        // Categories whose key already exists are replaced, all in one transaction.
        insertAll("menu_categories_entity", rows);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("menu_categories_entity", "application_id = ?", new Object[]{applicationId});
    }
}
