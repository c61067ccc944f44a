/*
 * Holds the arguments for moving from the cart to a menu item and writes them into a Bundle under
 * fixed string keys. The public constructor fills menuCategoryId with an empty string, so only the
 * private primary constructor can set it.
 */
package app.cart.actions

import android.os.Bundle

data class ActionCartToMenuItem private constructor(
    val menuCategoryId: String,
    val menuItemId: String,
    val cartMenuItemPosition: Int,
    val isPromo: Boolean,
    val isEdit: Boolean,
    val fromUpsell: Boolean
) {

    constructor(
        menuItemId: String,
        cartMenuItemPosition: Int,
        isPromo: Boolean,
        isEdit: Boolean,
        fromUpsell: Boolean
    ) : this("", menuItemId, cartMenuItemPosition, isPromo, isEdit, fromUpsell)

    /**
     * Every field is written, so the bundle always holds all six keys.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("menu_category_id", this.menuCategoryId)
        result.putString("menu_item_id", this.menuItemId)
        result.putInt("cart_menu_item_position", this.cartMenuItemPosition)
        result.putBoolean("is_promo", this.isPromo)
        result.putBoolean("is_edit", this.isEdit)
        result.putBoolean("from_upsell", this.fromUpsell)
        return result
    }

}
