/*
 * Caches API JSON store rows per application in the stores table. It offers an EXISTS check, a
 * full listing, replacing inserts and a per-application delete.
 */
package dao;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.StoreDb;

import java.util.ArrayList;
import java.util.List;

/** The `stores` cache: stores as API JSON. */
public final class StoreDao extends BaseDao {

    public StoreDao(RoomDatabase database) {
        super(database);
    }

    public boolean hasStores(String applicationId) {
        // EXISTS yields a single 0 or 1, read here as a Boolean; either no row or a 0 makes the
        // answer false.
        Boolean exists = queryFirst("SELECT EXISTS(SELECT * FROM stores WHERE application_id = ?)",
                new Object[]{applicationId}, cursor -> cursor.getInt(0) != 0);
        return exists != null && exists;
    }

    public ArrayList<StoreDb> getStores(String applicationId) {
        // Rows come back in whatever order SQLite yields; the lambda copies the id, application
        // id, menu item id and data by name.
        return queryList("SELECT * FROM stores WHERE application_id = ?", new Object[]{applicationId}, cursor -> {
            StoreDb row = new StoreDb();
            row.id = string(cursor, "id");
            row.applicationId = string(cursor, "application_id");
            row.menuItemId = string(cursor, "menu_item_id");
            row.data = string(cursor, "data");
            return row;
        });
    }

    public void insert(StoreDb... stores) {
        List<ContentValues> rows = new ArrayList<>();
        for (StoreDb store : stores) {
            ContentValues values = new ContentValues();
            values.put("id", store.id);
            values.put("application_id", store.applicationId);
            values.put("menu_item_id", store.menuItemId);
            values.put("data", store.data);
            rows.add(values);
        }
        // Stores whose key already exists are replaced, all in one transaction.
        insertAll("stores", rows);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("stores", "application_id = ?", new Object[]{applicationId});
    }
}
