/*
 * Holds the arguments for navigating from the popular-now list to a menu item and writes them into
 * a Bundle under snake_case keys.
 */
package app.menu2

import android.os.Bundle

data class ActionPopularNowToMenuItem(
    val menuCategoryId: String,
    val menuItemId: String,
    val cartMenuItemPosition: Int,
    val isPromo: Boolean,
    val isEdit: Boolean,
    val fromUpsell: Boolean
) {

    /**
     * Each key string must match the name the destination reads the value back with.
     */
    fun toBundle(): Bundle {
        val result =  Bundle()
        result.putString("menu_category_id", menuCategoryId)
        result.putString("menu_item_id", menuItemId)
        result.putInt("cart_menu_item_position", cartMenuItemPosition)
        result.putBoolean("is_promo", isPromo)
        result.putBoolean("is_edit", isEdit)
        result.putBoolean("from_upsell", fromUpsell)
        return result
    }
}
