/*
 * Supplies the SQL text for one of a fixed set of Room shared delete statements, chosen by an
 * integer code given at construction. Each code maps either to an unconditional wipe of one table
 * or to a delete filtered by a single bound parameter, application_id or menu_item_id.
 * SharedSQLiteStatement calls createQuery to get the text of the statement it then reuses, so the
 * caller binds that one argument, when there is one, before executing.
 */
package app.core;

import com.quadadex.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    /**
     * Selector fixed at construction; it never changes, so an instance always produces the same
     * query text.
     */
    public final int kind;

    public DeleteAllStatement(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Codes run table by table in alphabetical order, the unfiltered delete first and then its
        // filtered variants. For example code 7 yields the ingredients delete keyed by
        // application_id, which needs one string bound at index 1.
        switch (kind) {
            case 0:
                return "DELETE FROM allergens";
            case 1:
                return "DELETE FROM allergens WHERE application_id = ?";
            case 2:
                return "DELETE FROM allergens WHERE menu_item_id = ?";
            case 3:
                return "DELETE FROM allergens_entity";
            case 4:
                return "DELETE FROM facilities";
            case 5:
                return "DELETE FROM facilities WHERE application_id = ?";
            case 6:
                return "DELETE FROM ingredients";
            case 7:
                return "DELETE FROM ingredients WHERE application_id = ?";
            case 8:
                return "DELETE FROM ingredients WHERE menu_item_id = ?";
            case 9:
                return "DELETE FROM menu_categories";
            case 10:
                return "DELETE FROM menu_categories WHERE application_id = ?";
            case 11:
                return "DELETE FROM menu_categories_entity";
            case 12:
                return "DELETE FROM menu_categories_entity WHERE application_id = ?";
            case 13:
                return "DELETE FROM menu_items";
            case 14:
                return "DELETE FROM menu_items WHERE application_id = ?";
            case 15:
                return "DELETE FROM menu_items_entity";
            case 16:
                return "DELETE FROM menu_items_entity WHERE application_id = ?";
            case 17:
                return "DELETE FROM modifier_groups";
            case 18:
                return "DELETE FROM modifier_groups WHERE application_id = ?";
            case 19:
                return "DELETE FROM modifier_groups WHERE menu_item_id = ?";
            case 20:
                return "DELETE FROM modifier_items";
            case 21:
                return "DELETE FROM modifier_items WHERE application_id = ?";
            case 22:
                return "DELETE FROM modifier_items WHERE menu_item_id = ?";
            case 23:
                return "DELETE FROM stores";
            case 24:
                return "DELETE FROM stores WHERE application_id = ?";
            // Covers 25 and every unlisted value, negatives included, giving the stores delete
            // keyed by menu_item_id.
            default:
                return "DELETE FROM stores WHERE menu_item_id = ?";
        }
    }
}
