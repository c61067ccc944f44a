/*
 * Caches modifier rows in modifier_items. Each row ties a modifier id to its group and menu item
 * and carries a data text and a created value. Lookups take an application id and a batch of
 * modifier ids and run a single IN query; queryModifierItemsByIds and getByIds return the same
 * result as getModifierItems. Writes replace rows by key in one transaction, and deletes clear one
 * application.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.ModifierItemDb;

import java.util.ArrayList;
import java.util.List;

/** The `modifier_items` cache: one row per modifier of each group, the modifier as API JSON. */
public final class ModifierItemDao extends BaseDao {

    public ModifierItemDao(RoomDatabase database) {
        super(database);
    }

    /**
     * Row reader shared by the lookups; created comes back as a primitive long, while the text
     * columns may be null.
     */
    static ModifierItemDb read(Cursor cursor) {
        ModifierItemDb row = new ModifierItemDb();
        row.itemGroupModifierId = string(cursor, "item_group_modifier_id");
        row.applicationId = string(cursor, "application_id");
        row.id = string(cursor, "id");
        row.menuItemId = string(cursor, "menu_item_id");
        row.modifierGroupId = string(cursor, "modifier_group_id");
        row.data = string(cursor, "data");
        row.created = number(cursor, "created");
        return row;
    }

    /** The application's rows of the modifiers with the given ids. */
    public ArrayList<ModifierItemDb> getModifierItems(String applicationId, String[] ids) {
        // For three ids the SQL ends in id IN (?,?,?), and args puts applicationId first so the
        // arguments line up with the placeholders.
        return queryList("SELECT * FROM modifier_items WHERE application_id = ? AND id IN (" + placeholders(ids.length) + ")",
                args(applicationId, ids), ModifierItemDao::read);
    }

    public ArrayList<ModifierItemDb> queryModifierItemsByIds(String applicationId, String[] ids) {
        return getModifierItems(applicationId, ids);
    }

    public ArrayList<ModifierItemDb> getByIds(String applicationId, String[] ids) {
        return getModifierItems(applicationId, ids);
    }

    public void insert(ModifierItemDb... items) {
        List<ContentValues> rows = new ArrayList<>();
        for (ModifierItemDb item : items) {
            ContentValues values = new ContentValues();
            values.put("item_group_modifier_id", item.itemGroupModifierId);
            values.put("application_id", item.applicationId);
            values.put("id", item.id);
            values.put("menu_item_id", item.menuItemId);
            values.put("modifier_group_id", item.modifierGroupId);
            values.put("data", item.data);
            values.put("created", item.created);
            rows.add(values);
        }
        // Rows whose key already exists are replaced; if any insert throws, the whole batch rolls
        // back.
        insertAll("modifier_items", rows);
    }

    public void insertAll(ModifierItemDb... items) {
        insert(items);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("modifier_items", "application_id = ?", new Object[]{applicationId});
    }
}
