/*
 * Maps entity objects to Room INSERT OR REPLACE statements for eight tables, selected by an
 * integer code given at construction. createQuery supplies the column list and bind fills its
 * placeholders from the matching entity class, so the two switches must agree on both the code and
 * the column order. Because the conflict clause is REPLACE, inserting a row whose primary key
 * already exists overwrites that row instead of failing. Nullable string fields become SQL NULL,
 * while numeric fields are bound directly as longs.
 */
package app.core;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenDb;
import com.quadadex.database.entities.FacilityEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.MenuCategoryDb;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.database.entities.StoreDb;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Selects both the query text and the entity cast in bind, so an instance built with one code
     * accepts objects of that code's entity class only.
     */
    public final int kind;

    public EntityInsertionAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Placeholder indexes in bind are 1-based and follow the column order written here. For
        // example, for code 3 the created column is the fourth question mark, so bind fills it
        // with bindLong(4, ...).
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `allergens` (`item_allergen_id`,`application_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `facilities` (`id`,`application_id`,`data`) VALUES (?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `ingredients` (`item_ingredient_id`,`application_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `menu_categories` (`id`,`application_id`,`data`,`created`) VALUES (?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `menu_items` (`id`,`application_id`,`name`,`menu_category_id`,`data`,`created`) VALUES (?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `modifier_groups` (`item_group_id`,`application_id`,`id`,`menu_item_id`,`type`,`data`) VALUES (?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`application_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?,?)";
            // Codes 7 and above, and all negatives, select the stores insert, matching the default
            // branch of bind.
            default:
                return "INSERT OR REPLACE INTO `stores` (`id`,`application_id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Each case casts obj to its entity type first, so an object of the wrong type throws
        // ClassCastException before anything is bound.
        switch (kind) {
            case 0: {
                // Columns item_allergen_id, application_id, id, menu_item_id and data map to
                // indexes 1 through 5 in that order.
                AllergenDb allergen = (AllergenDb) obj;
                // Each string field is checked first so that a missing value is stored as SQL NULL
                // through bindNull instead of being passed to bindString.
                if (allergen.itemAllergenId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, allergen.itemAllergenId);
                }
                if (allergen.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, allergen.applicationId);
                }
                if (allergen.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, allergen.id);
                }
                if (allergen.menuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, allergen.menuItemId);
                }
                if (allergen.data == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, allergen.data);
                }
                // Returning here ends binding for this entity; every case exits the same way.
                return;
            }
            case 1: {
                // Facility rows bind three columns: id at 1, application_id at 2 and data at 3.
                FacilityEntity facility = (FacilityEntity) obj;
                if (facility.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, facility.id);
                }
                if (facility.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, facility.applicationId);
                }
                if (facility.data == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, facility.data);
                }
                return;
            }
            case 2: {
                // Same layout as the allergen case, with item_ingredient_id as the first column
                // and data last at index 5.
                IngredientDb ingredient = (IngredientDb) obj;
                if (ingredient.itemIngredientId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, ingredient.itemIngredientId);
                }
                if (ingredient.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ingredient.applicationId);
                }
                if (ingredient.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ingredient.id);
                }
                if (ingredient.menuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ingredient.menuItemId);
                }
                if (ingredient.data == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ingredient.data);
                }
                return;
            }
            case 3: {
                // Menu categories bind four columns: id, application_id, data and created, in that
                // order.
                MenuCategoryDb menuCategory = (MenuCategoryDb) obj;
                if (menuCategory.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, menuCategory.id);
                }
                if (menuCategory.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, menuCategory.applicationId);
                }
                if (menuCategory.data == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, menuCategory.data);
                }
                // created is bound as a long without a null check, so a value of zero is stored as
                // 0, not as NULL.
                statement.bindLong(4, menuCategory.created);
                return;
            }
            case 4: {
                // Menu items bind six columns; name and menu_category_id sit at indexes 3 and 4,
                // between application_id and data.
                MenuItemDb menuItem = (MenuItemDb) obj;
                if (menuItem.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, menuItem.id);
                }
                if (menuItem.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, menuItem.applicationId);
                }
                if (menuItem.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, menuItem.name);
                }
                if (menuItem.menuCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, menuItem.menuCategoryId);
                }
                if (menuItem.data == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, menuItem.data);
                }
                // created closes the menu item row at index 6, again without a null check.
                statement.bindLong(6, menuItem.created);
                return;
            }
            case 5: {
                // Modifier groups bind six columns, keyed by item_group_id at index 1.
                ModifierGroupDb modifierGroup = (ModifierGroupDb) obj;
                if (modifierGroup.itemGroupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, modifierGroup.itemGroupId);
                }
                if (modifierGroup.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modifierGroup.applicationId);
                }
                if (modifierGroup.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, modifierGroup.id);
                }
                if (modifierGroup.menuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modifierGroup.menuItemId);
                }
                // type is bound as a long at index 5, between menu_item_id and data, matching the
                // column order of code 5.
                statement.bindLong(5, modifierGroup.type);
                if (modifierGroup.data == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, modifierGroup.data);
                }
                return;
            }
            case 6: {
                // Modifier items bind seven columns: modifier_group_id sits at index 5, data at 6
                // and created closes the row at 7.
                ModifierItemDb modifierItem = (ModifierItemDb) obj;
                if (modifierItem.itemGroupModifierId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, modifierItem.itemGroupModifierId);
                }
                if (modifierItem.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modifierItem.applicationId);
                }
                if (modifierItem.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, modifierItem.id);
                }
                if (modifierItem.menuItemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modifierItem.menuItemId);
                }
                if (modifierItem.modifierGroupId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, modifierItem.modifierGroupId);
                }
                if (modifierItem.data == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, modifierItem.data);
                }
                statement.bindLong(7, modifierItem.created);
                return;
            }
            default: {
                // Stores bind id, application_id, menu_item_id and data at indexes 1 to 4; this
                // branch also serves every code not listed above.
                StoreDb store = (StoreDb) obj;
                if (store.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, store.id);
                }
                if (store.applicationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, store.applicationId);
                }
                if (store.menuItemId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, store.menuItemId);
                }
                if (store.data == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, store.data);
                }
                return;
            }
        }
    }
}
