package com.quadadex.database.entities

/*
 * Rows of the menu cache tables. Each keeps the API object as JSON in data, with the ids the
 * queries filter on; the column order is the one the insertion adapters bind.
 */

/** A row of `allergens`: one allergen of one menu item. */
class AllergenDb {
    @JvmField var itemAllergenId: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var id: String? = null
    @JvmField var menuItemId: String? = null
    @JvmField var data: String? = null
}

/** A row of `facilities`. */
class FacilityEntity {
    @JvmField var id: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var data: String? = null
}

/** A row of `ingredients`: one ingredient of one menu item. */
class IngredientDb {
    @JvmField var itemIngredientId: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var id: String? = null
    @JvmField var menuItemId: String? = null
    @JvmField var data: String? = null
}

/** A row of `menu_categories`; created is the time of writing in milliseconds. */
class MenuCategoryDb {
    @JvmField var id: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var data: String? = null
    @JvmField var created: Long = 0
}

/** A row of `menu_items`. */
class MenuItemDb {
    @JvmField var id: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var name: String? = null
    @JvmField var menuCategoryId: String? = null
    @JvmField var data: String? = null
    @JvmField var created: Long = 0
}

/** A row of `modifier_groups`: one group of one menu item. */
class ModifierGroupDb {
    @JvmField var itemGroupId: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var id: String? = null
    @JvmField var menuItemId: String? = null
    @JvmField var type: Int = 0
    @JvmField var data: String? = null
}

/** A row of `modifier_items`: one modifier of one group of one menu item. */
class ModifierItemDb {
    @JvmField var itemGroupModifierId: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var id: String? = null
    @JvmField var menuItemId: String? = null
    @JvmField var modifierGroupId: String? = null
    @JvmField var data: String? = null
    @JvmField var created: Long = 0
}

/** A row of `stores`: a store listed for a menu item. */
class StoreDb {
    @JvmField var id: String? = null
    @JvmField var applicationId: String? = null
    @JvmField var menuItemId: String? = null
    @JvmField var data: String? = null
}
