/*
 * Holds the category and item ids of a chosen menu item.
 */
package app.menu

data class SelectMenuItemEvent(
    val menuCategoryId:String,
    val menuItemId:String
)
