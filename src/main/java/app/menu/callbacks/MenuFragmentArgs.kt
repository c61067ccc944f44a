/*
 * Navigation arguments for the menu screen, built from a Bundle by fromBundle.
 */
package app.menu.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuFragmentArgs(
    val menuCategoryId: String,
    val menuItemId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            // An absent key yields an empty string, while a key that is present with a null value
            // throws IllegalArgumentException. For example, a bundle holding only menu_item_id
            // gives menuCategoryId "".
            val menuCategoryId = if (bundle.containsKey("menu_category_id")) {
                bundle.getString("menu_category_id")
                    ?: throw IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val menuItemId = if (bundle.containsKey("menu_item_id")) {
                bundle.getString("menu_item_id")
                    ?: throw IllegalArgumentException("Argument \"menu_item_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            return MenuFragmentArgs(menuCategoryId, menuItemId)
        }
    }
}
