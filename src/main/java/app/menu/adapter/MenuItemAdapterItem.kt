/*
 * Pairs a menu item with its category as a list row of view type 2.
 */
package app.menu.adapter

import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

data class MenuItemAdapterItem(val menuCategory: MenuCategory,
                               val menuItem: MenuItem) : MenuAdapterItem() {
    override fun viewType(): Int {
        return 2
    }
}
