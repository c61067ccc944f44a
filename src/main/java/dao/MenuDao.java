/*
 * Writes and clears API JSON category rows of the menu_categories table; this class has no query
 * methods.
 */
package dao;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.MenuCategoryDb;

import java.util.ArrayList;
import java.util.List;

/** The `menu_categories` cache: categories as API JSON. */
public final class MenuDao extends BaseDao {

    public MenuDao(RoomDatabase database) {
        super(database);
    }

    public void insert(MenuCategoryDb... categories) {
        List<ContentValues> rows = new ArrayList<>();
        for (MenuCategoryDb category : categories) {
            ContentValues values = new ContentValues();
            values.put("id", category.id);
            values.put("application_id", category.applicationId);
            values.put("data", category.data);
            values.put("created", category.created);
            rows.add(values);
        }
        // Each row carries an id, an application id, the data text and the created value. Rows
        // whose key already exists are replaced in one transaction.
        insertAll("menu_categories", rows);
    }

    public void insertAll(MenuCategoryDb... categories) {
        insert(categories);
    }

    public void deleteByApplicationId(String applicationId) {
        // Deletes every category row of the application in one transaction.
        delete("menu_categories", "application_id = ?", new Object[]{applicationId});
    }
}
