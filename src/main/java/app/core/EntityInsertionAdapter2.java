/*
 * Room insertion adapter that writes allergens, menu categories or menu items with one INSERT OR
 * REPLACE statement per table. The base class compiles the SQL from createQuery and then calls
 * bind once for each entity before running the insert. Both methods read the same final type
 * field, so the table in the SQL and the entity class that bind casts to always agree. Nested or
 * list values go through converters into single strings. Nullable values are bound as SQL NULL.
 */
package app.core;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.converters.AllergenAttributesConverter;
import com.quadadex.database.converters.AllergenListConverter;
import com.quadadex.database.converters.CustomFieldEntityConverter;
import com.quadadex.database.converters.CustomFieldsMapConverter;
import com.quadadex.database.converters.LocationPriceListConverter;
import com.quadadex.database.converters.ModifierGroupEntityListConverter;
import com.quadadex.database.converters.StringListConverter;
import com.quadadex.database.converters.TranslatedEntityConverter;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Single insertion adapter for three tables, picked by type: 0 writes allergens, 1 menu
 * categories, and any other value menu items. The converters object must match the type: a
 * ServiceHub for 0, a PromotionsBinding for 1, and a MenuItemRepository otherwise. A mismatch
 * makes the casts in bind throw ClassCastException.
 */
public final class EntityInsertionAdapter2 extends EntityInsertionAdapter {
    // 0: allergens, 1: menu categories, otherwise menu items
    public final int type;
    /**
     * Holder of the converters; its class depends on type, as the casts in bind show.
     */
    public final Object converters;

    /**
     * The third argument is the table selector stored in type; it and the converters holder are
     * fixed for the adapter's life.
     */
    public EntityInsertionAdapter2(Object converters, AppDatabase appDatabase, int i) {
        // The base class keeps the database so it can compile the statement from createQuery and
        // reuse it.
        super(appDatabase);
        this.type = i;
        this.converters = converters;
    }

    /**
     * The column lists here and the bind indexes in bind must stay in step. Placeholder n takes the
     * nth listed column, so the menu item statement has 22 placeholders and index 22 is
     * custom_fields. With INSERT OR REPLACE, a row that clashes on a primary key or unique column
     * is deleted and the new one is written in its place instead of the insert failing.
     */
    @Override
    public final String createQuery() {
        // Only 0 and 1 are checked, so any other value, for example 2 or -1, falls through to the
        // menu items statement.
        int i = this.type;
        if (i != 0) {
            return i != 1 ? "INSERT OR REPLACE INTO `menu_items_entity` (`id`,`application_id`,`menu_category_id`,`name`,`description`,`image_uri`,`price`,`prices`,`display_order`,`must_be_customized`,`is_combo`,`enabled`,`disable_for_pickup`,`disable_for_delivery`,`excluded_locations`,`out_of_stock_locations`,`excluded_apps`,`calories`,`calorie_count`,`modifier_groups`,`allergens`,`custom_fields`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" : "INSERT OR REPLACE INTO `menu_categories_entity` (`id`,`application_id`,`name`,`image_uri`,`display_order`,`enabled`,`excluded_locations`,`excluded_apps`,`custom_fields`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
        // Two placeholders, matched by bind indexes 1 and 2 in case 0.
        return "INSERT OR REPLACE INTO `allergens_entity` (`id`,`attributes`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object item) {
        // The cases must follow the same rule as createQuery: 0, then 1, then everything else.
        switch (this.type) {
            case 0:
                // The cast fails with ClassCastException if an entity of another class is inserted
                // through an allergen adapter.
                AllergenEntity allergenEntity = (AllergenEntity) item;
                // Each nullable value gets bindNull instead of being passed to bindString. A null
                // id is still bound, so primary key handling is left to the table.
                if (allergenEntity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, allergenEntity.getId());
                }
                // The attributes object is turned into one string by the converter held in the
                // ServiceHub's listener field. A null result is stored as NULL.
                String fromAllergenAttributes = ((AllergenAttributesConverter) ((ServiceHub) this.converters).listener).fromAllergenAttributes(allergenEntity.getAttributes());
                if (fromAllergenAttributes == null) {
                    sqlStatement.bindNull(2);
                    // Each case ends with return, so control never falls into the next case.
                    return;
                } else {
                    sqlStatement.bindString(2, fromAllergenAttributes);
                    return;
                }
            case 1:
                MenuCategoryEntity menuCategoryEntity = (MenuCategoryEntity) item;
                if (menuCategoryEntity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, menuCategoryEntity.getId());
                }
                if (menuCategoryEntity.getApplicationId() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, menuCategoryEntity.getApplicationId());
                }
                // The translated name is stored as one serialized string in the name column.
                String fromTranslated = ((TranslatedEntityConverter) ((PromotionsBinding) this.converters).translatedConverter).fromTranslated(menuCategoryEntity.getName());
                if (fromTranslated == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, fromTranslated);
                }
                if (menuCategoryEntity.getImage() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, menuCategoryEntity.getImage());
                }
                if (menuCategoryEntity.getDisplayOrder() == null) {
                    sqlStatement.bindNull(5);
                } else {
                    // The Integer display order is stored through bindLong. For example, 3 becomes
                    // 3L.
                    sqlStatement.bindLong(5, menuCategoryEntity.getDisplayOrder().intValue());
                }
                if (menuCategoryEntity.getEnabled() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    // enabled is an Integer, so it is stored as that number, not as a boolean
                    // flag.
                    sqlStatement.bindLong(6, menuCategoryEntity.getEnabled().intValue());
                }
                // One StringListConverter serializes both excluded locations here and excluded
                // apps at index 8.
                String fromStringList = ((StringListConverter) ((PromotionsBinding) this.converters).stringListConverter).fromStringList(menuCategoryEntity.getExcludedLocations());
                if (fromStringList == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, fromStringList);
                }
                String fromStringList2 = ((StringListConverter) ((PromotionsBinding) this.converters).stringListConverter).fromStringList(menuCategoryEntity.getExcludedApps());
                if (fromStringList2 == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, fromStringList2);
                }
                // Categories use CustomFieldEntityConverter for custom_fields, while menu items
                // use CustomFieldsMapConverter at index 22. Each adapter type must hold the
                // matching converter.
                String fromCustomField = ((CustomFieldEntityConverter) ((PromotionsBinding) this.converters).customFieldsConverter).fromCustomField(menuCategoryEntity.getCustomFields());
                if (fromCustomField == null) {
                    sqlStatement.bindNull(9);
                    return;
                } else {
                    sqlStatement.bindString(9, fromCustomField);
                    // Index 9 is the last placeholder of the category statement.
                    return;
                }
            default:
                // From here on, every placeholder from 1 to 22 is bound in column order.
                MenuItemEntity menuItemEntity = (MenuItemEntity) item;
                if (menuItemEntity.getId() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, menuItemEntity.getId());
                }
                if (menuItemEntity.getApplicationId() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, menuItemEntity.getApplicationId());
                }
                if (menuItemEntity.getMenuCategoryId() == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, menuItemEntity.getMenuCategoryId());
                }
                // The name and the description both go through the same translated converter, into
                // columns 4 and 5.
                String fromTranslated2 = ((TranslatedEntityConverter) ((MenuItemRepository) this.converters).translatedConverter).fromTranslated(menuItemEntity.getName());
                if (fromTranslated2 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, fromTranslated2);
                }
                String fromTranslated3 = ((TranslatedEntityConverter) ((MenuItemRepository) this.converters).translatedConverter).fromTranslated(menuItemEntity.getDescription());
                if (fromTranslated3 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, fromTranslated3);
                }
                if (menuItemEntity.getImage() == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, menuItemEntity.getImage());
                }
                if (menuItemEntity.getPrice() == null) {
                    sqlStatement.bindNull(7);
                } else {
                    // The price is written as a REAL value, and a null price becomes NULL rather
                    // than 0.
                    sqlStatement.bindDouble(7, menuItemEntity.getPrice());
                }
                // Per-location prices are serialized to one string, separate from the single price
                // in column 7.
                String fromLocationPriceList = ((LocationPriceListConverter) ((MenuItemRepository) this.converters).locationPriceConverter).fromLocationPriceList(menuItemEntity.getPrices());
                if (fromLocationPriceList == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, fromLocationPriceList);
                }
                if (menuItemEntity.getDisplayOrder() == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindLong(9, menuItemEntity.getDisplayOrder().intValue());
                }
                // mustBeCustomized and isCombo are primitive booleans with no null case, stored as
                // 1 for true and 0 for false.
                sqlStatement.bindLong(10, menuItemEntity.getMustBeCustomized() ? 1L : 0L);
                sqlStatement.bindLong(11, menuItemEntity.isCombo() ? 1L : 0L);
                if (menuItemEntity.getEnabled() == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindLong(12, menuItemEntity.getEnabled().intValue());
                }
                // The pickup and delivery flags are Integers bound as numbers, or as NULL when
                // absent.
                if (menuItemEntity.getDisableForPickup() == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindLong(13, menuItemEntity.getDisableForPickup().intValue());
                }
                if (menuItemEntity.getDisableForDelivery() == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindLong(14, menuItemEntity.getDisableForDelivery().intValue());
                }
                String fromStringList3 = ((StringListConverter) ((MenuItemRepository) this.converters).stringListConverter).fromStringList(menuItemEntity.getExcludedLocations());
                if (fromStringList3 == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, fromStringList3);
                }
                // Out-of-stock locations use the same list converter as the excluded lists at 15
                // and 17.
                String fromStringList4 = ((StringListConverter) ((MenuItemRepository) this.converters).stringListConverter).fromStringList(menuItemEntity.getOutOfStockLocations());
                if (fromStringList4 == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindString(16, fromStringList4);
                }
                String fromStringList5 = ((StringListConverter) ((MenuItemRepository) this.converters).stringListConverter).fromStringList(menuItemEntity.getExcludedApps());
                if (fromStringList5 == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, fromStringList5);
                }
                // calories is a string column, while calorieCount at index 19 is numeric.
                if (menuItemEntity.getCalories() == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, menuItemEntity.getCalories());
                }
                if (menuItemEntity.getCalorieCount() == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindLong(19, menuItemEntity.getCalorieCount().intValue());
                }
                // Modifier groups and allergens are each stored as a single serialized string
                // column.
                String fromModifierGroupList = ((ModifierGroupEntityListConverter) ((MenuItemRepository) this.converters).modifierGroupConverter).fromModifierGroupList(menuItemEntity.getModifierGroups());
                if (fromModifierGroupList == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindString(20, fromModifierGroupList);
                }
                String fromAllergenList = ((AllergenListConverter) ((MenuItemRepository) this.converters).allergenConverter).fromAllergenList(menuItemEntity.getAllergens());
                if (fromAllergenList == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindString(21, fromAllergenList);
                }
                // custom_fields is placeholder 22, the last one in the menu items statement.
                String fromCustomFieldsMap = ((CustomFieldsMapConverter) ((MenuItemRepository) this.converters).customFieldsConverter).fromCustomFieldsMap(menuItemEntity.getCustomFields());
                if (fromCustomFieldsMap == null) {
                    sqlStatement.bindNull(22);
                    return;
                } else {
                    sqlStatement.bindString(22, fromCustomFieldsMap);
                    return;
                }
        }
    }
}
