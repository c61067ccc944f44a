/*
 * Caches ingredient rows in the ingredients table. Each row links an ingredient id to a menu item
 * through item_ingredient_id and menu_item_id and carries a data text. Lookups take an application
 * id and a batch of ingredient ids and run a single IN query. Writes replace rows by key in one
 * transaction.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.IngredientDb;

import java.util.ArrayList;
import java.util.List;

/** The `ingredients` cache: one row per ingredient of each menu item, as API JSON. */
public final class IngredientDao extends BaseDao {

    public IngredientDao(RoomDatabase database) {
        super(database);
    }

    /**
     * Package-visible row reader shared by the lookups; it copies five columns by name.
     */
    static IngredientDb read(Cursor cursor) {
        IngredientDb row = new IngredientDb();
        row.itemIngredientId = string(cursor, "item_ingredient_id");
        row.applicationId = string(cursor, "application_id");
        row.id = string(cursor, "id");
        row.menuItemId = string(cursor, "menu_item_id");
        row.data = string(cursor, "data");
        return row;
    }

    public ArrayList<IngredientDb> getIngredients(String applicationId, String[] ids) {
        // For ids ["a","b"] the SQL ends in id IN (?,?) with arguments [applicationId, "a", "b"].
        // One ingredient id can match several rows, such as one for each menu item it belongs to.
        return queryList("SELECT * FROM ingredients WHERE application_id = ? AND id IN (" + placeholders(ids.length) + ")",
                args(applicationId, ids), IngredientDao::read);
    }

    public ArrayList<IngredientDb> getByIds(String applicationId, String[] ids) {
        return getIngredients(applicationId, ids);
    }

    public void insert(IngredientDb... ingredients) {
        List<ContentValues> rows = new ArrayList<>();
        for (IngredientDb ingredient : ingredients) {
            ContentValues values = new ContentValues();
            values.put("item_ingredient_id", ingredient.itemIngredientId);
            values.put("application_id", ingredient.applicationId);
            values.put("id", ingredient.id);
            values.put("menu_item_id", ingredient.menuItemId);
            values.put("data", ingredient.data);
            rows.add(values);
        }
        insertAll("ingredients", rows);
    }

    public void insertAll(IngredientDb... ingredients) {
        // Same as insert, under the name callers use for batches.
        insert(ingredients);
    }

    public void deleteByApplicationId(String applicationId) {
        delete("ingredients", "application_id = ?", new Object[]{applicationId});
    }
}
