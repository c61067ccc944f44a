/*
 * Wraps a menu category as a list row of view type 0.
 */
package app.menu.adapter

import com.ixravel.solosdk.api.models.objects.MenuCategory

data class MenuCategoryAdapterItem(
    val menuCategory: MenuCategory
) : MenuAdapterItem() {
    override fun viewType(): Int {
        return 0
    }
}
