/*
 * Caches one row per modifier group of each menu item in modifier_groups, together with the
 * group's type and data text. Lookups take an application id and a batch of group ids and build a
 * single IN query with one placeholder per id. Writes replace rows by key in one transaction.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.ModifierGroupDb;

import java.util.ArrayList;
import java.util.List;

/** The `modifier_groups` cache: one row per group of each menu item, the group as API JSON. */
public final class ModifierGroupDao extends BaseDao {

    public ModifierGroupDao(RoomDatabase database) {
        super(database);
    }

    static ModifierGroupDb read(Cursor cursor) {
        ModifierGroupDb row = new ModifierGroupDb();
        row.itemGroupId = string(cursor, "item_group_id");
        row.applicationId = string(cursor, "application_id");
        row.id = string(cursor, "id");
        row.menuItemId = string(cursor, "menu_item_id");
        // type is read as a long and narrowed to int, so only values that fit in 32 bits come back
        // as stored.
        row.type = (int) number(cursor, "type");
        row.data = string(cursor, "data");
        return row;
    }

    /** The application's rows of the groups with the given ids. */
    public ArrayList<ModifierGroupDb> getModifierGroups(String applicationId, String[] ids) {
        // For ids ["g1","g2"] the arguments are [applicationId, "g1", "g2"] against IN (?,?). One
        // group id can match several rows, such as one for each menu item it belongs to.
        return queryList("SELECT * FROM modifier_groups WHERE application_id = ? AND id IN (" + placeholders(ids.length) + ")",
                args(applicationId, ids), ModifierGroupDao::read);
    }

    public ArrayList<ModifierGroupDb> getByIds(String applicationId, String[] ids) {
        return getModifierGroups(applicationId, ids);
    }

    public void insert(ModifierGroupDb... groups) {
        List<ContentValues> rows = new ArrayList<>();
        for (ModifierGroupDb group : groups) {
            ContentValues values = new ContentValues();
            values.put("item_group_id", group.itemGroupId);
            values.put("application_id", group.applicationId);
            values.put("id", group.id);
            values.put("menu_item_id", group.menuItemId);
            values.put("type", group.type);
            values.put("data", group.data);
            rows.add(values);
        }
        // Rows whose key already exists are replaced in one transaction.
        insertAll("modifier_groups", rows);
    }

    public void insertAll(ModifierGroupDb... groups) {
        insert(groups);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("modifier_groups", "application_id = ?", new Object[]{applicationId});
    }
}
