/*
 * Reads and writes API JSON menu item rows of the menu_items table. Its static read is also the
 * row reader MenuItemDao uses for this table, so both classes stay in step when columns change.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.MenuItemDb;

import java.util.ArrayList;
import java.util.List;

/** The `menu_items` cache: menu items as API JSON. */
public final class MenuItemDataDao extends BaseDao {

    /** The database, under the name the menu presenter reads it by. */
    public final RoomDatabase roomDatabase;

    public MenuItemDataDao(RoomDatabase database) {
        super(database);
        this.roomDatabase = database;
    }

    /**
     * created is read as a primitive long, while the text columns come back as null when their
     * cell is NULL.
     */
    static MenuItemDb read(Cursor cursor) {
        MenuItemDb row = new MenuItemDb();
        row.id = string(cursor, "id");
        row.applicationId = string(cursor, "application_id");
        row.name = string(cursor, "name");
        row.menuCategoryId = string(cursor, "menu_category_id");
        row.data = string(cursor, "data");
        row.created = number(cursor, "created");
        return row;
    }

    public MenuItemDb getMenuItemData(String applicationId, String id) {
        // Both the application and the id must match; with no match the result is null.
        return queryFirst("SELECT * FROM menu_items WHERE application_id = ? AND id = ?",
                new Object[]{applicationId, id}, MenuItemDataDao::read);
    }

    public void insert(MenuItemDb... items) {
        List<ContentValues> rows = new ArrayList<>();
        for (MenuItemDb item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("application_id", item.applicationId);
            values.put("name", item.name);
            values.put("menu_category_id", item.menuCategoryId);
            values.put("data", item.data);
            values.put("created", item.created);
            rows.add(values);
        }
        // Rows whose key already exists are replaced, all in one transaction.
        insertAll("menu_items", rows);
    }

    public void insertAll(MenuItemDb... items) {
        insert(items);
    }

    public void deleteByApplicationId(String applicationId) {
        // Removes every menu_items row of the application in one transaction.
        delete("menu_items", "application_id = ?", new Object[]{applicationId});
    }
}
