package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadadex.R

/**
 * Navigation directions from the popular-now list to the item detail screen: the item opens as a
 * new selection (position -1, not promo, not an edit, not from upsell), as the home page's own
 * item action does.
 */
object CountryIndexHelper {

    @JvmStatic
    fun actionToMenuItem(menuCategoryId: String, menuItemId: String): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.action_popular_to_item_detail

        override fun getArguments(): Bundle = Bundle().apply {
            putString("menu_category_id", menuCategoryId)
            putString("menu_item_id", menuItemId)
            putInt("cart_menu_item_position", -1)
            putBoolean("is_promo", false)
            putBoolean("is_edit", false)
            putBoolean("from_upsell", false)
        }
    }
}
