/*
 * Supplies Room delete-by-key SQL for one table, picked by an integer code; every query takes
 * exactly one bound parameter, the row's key column.
 */
package app.core;

import com.quadadex.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class EntityDeletionAdapter extends SharedSQLiteStatement {
    public final int kind;

    /**
     * The one-argument form fixes the code at 7, which is the menu_items_entity delete by id.
     */
    public EntityDeletionAdapter(AppDatabase db) {
        super(db);
        this.kind = 7;
    }

    /**
     * The boolean argument is not read; only kind selects the query.
     */
    public EntityDeletionAdapter(AppDatabase db, boolean flag, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `allergens` WHERE `item_allergen_id` = ?";
            case 1:
                return "DELETE FROM `allergens_entity` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `facilities` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `ingredients` WHERE `item_ingredient_id` = ?";
            case 4:
                return "DELETE FROM `menu_categories` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `menu_categories_entity` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `menu_items` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `menu_items_entity` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `modifier_groups` WHERE `item_group_id` = ?";
            case 9:
                return "DELETE FROM `modifier_items` WHERE `item_group_modifier_id` = ?";
            // Codes 10 and above, and all negatives, land here and delete from stores by id.
            default:
                return "DELETE FROM `stores` WHERE `id` = ?";
        }
    }
}
