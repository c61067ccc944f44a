/*
 * Navigation arguments for the menu item screen, rebuilt from a Bundle by fromBundle. The two ID
 * strings are required and must be non-null. The cart position and the three flags are optional
 * and fall back to the constructor's own defaults.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuItemFragmentArgs(
    val menuCategoryId: String,
    val menuItemId: String,
    val cartMenuItemPosition: Int = -1,
    val isPromo: Boolean = false,
    val isEdit: Boolean = false,
    val fromUpsell: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuItemFragmentArgs {
            // The class loader is set before any key is read, so the bundle unpacks its contents
            // with this class's loader.
            bundle.classLoader = MenuItemFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null get different messages, which is why each
            // required ID has two checks.
            if (!bundle.containsKey("menu_category_id")) {
                throw IllegalArgumentException("Required argument \"menu_category_id\" is missing and does not have an android:defaultValue")
            }
            val menuCategoryId = bundle.getString("menu_category_id")
                ?: throw IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("menu_item_id")) {
                throw IllegalArgumentException("Required argument \"menu_item_id\" is missing and does not have an android:defaultValue")
            }
            val menuItemId = bundle.getString("menu_item_id")
                ?: throw IllegalArgumentException("Argument \"menu_item_id\" is marked as non-null but was passed a null value.")
            // Optional values are read only when their key exists. A bundle without
            // cart_menu_item_position yields -1, whereas getInt alone would return 0 for an absent
            // key.
            val cartMenuItemPosition = if (bundle.containsKey("cart_menu_item_position")) bundle.getInt("cart_menu_item_position") else -1
            val isPromo = if (bundle.containsKey("is_promo")) bundle.getBoolean("is_promo") else false
            val isEdit = if (bundle.containsKey("is_edit")) bundle.getBoolean("is_edit") else false
            val fromUpsell = if (bundle.containsKey("from_upsell")) bundle.getBoolean("from_upsell") else false
            // Arguments are passed by position, so they must follow the constructor's parameter
            // order.
            return MenuItemFragmentArgs(menuCategoryId, menuItemId, cartMenuItemPosition, isPromo, isEdit, fromUpsell)
        }
    }
}
