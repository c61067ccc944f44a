/*
 * All queries go through BaseDao's queryList, which takes SQL, bound arguments and a row mapper.
 * EntityRows converts AllergenEntity rows in both directions, while getByIds maps `allergens`
 * columns by name. Writes and deletes touch only `allergens_entity`.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.AllergenDb;
import com.quadadex.database.entities.AllergenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Allergens: `allergens_entity` holds the allergen list of the menu, `allergens` the allergens of
 * each menu item as API JSON.
 */
public final class AllergenDao extends BaseDao {

    public AllergenDao(RoomDatabase database) {
        super(database);
    }

    public ArrayList<AllergenEntity> getAllergens(String[] ids) {
        // placeholders adds one "?" per id, and the ids are bound as arguments rather than joined
        // into the SQL.
        return queryList("SELECT * FROM allergens_entity WHERE id IN (" + placeholders(ids.length) + ")",
                ids, EntityRows::allergen);
    }

    /** Every allergen of the menu. */
    public ArrayList<AllergenEntity> getAllergens() {
        return queryList("SELECT * FROM allergens_entity", new String[0], EntityRows::allergen);
    }

    /** The `allergens` rows with the given allergen ids. */
    public ArrayList<AllergenDb> getByIds(String[] ids) {
        // Each column is read by name, so the order of columns in the table does not matter.
        return queryList("SELECT * FROM allergens WHERE id IN (" + placeholders(ids.length) + ")", ids, cursor -> {
            AllergenDb row = new AllergenDb();
            row.itemAllergenId = string(cursor, "item_allergen_id");
            row.applicationId = string(cursor, "application_id");
            row.id = string(cursor, "id");
            row.menuItemId = string(cursor, "menu_item_id");
            row.data = string(cursor, "data");
            return row;
        });
    }

    public void insert(AllergenEntity... allergens) {
        List<ContentValues> rows = new ArrayList<>();
        for (AllergenEntity allergen : allergens) {
            rows.add(EntityRows.values(allergen));
        }
        // All rows are written in one insertAll call on the table.
        insertAll("allergens_entity", rows);
    }

    public void insertAll(AllergenEntity... allergens) {
        // Same as insert.
        insert(allergens);
    }

    public void deleteAll() {
        // Null clause and arguments delete every row of `allergens_entity`; the `allergens` table
        // is left as it is.
        delete("allergens_entity", null, null);
    }
}
