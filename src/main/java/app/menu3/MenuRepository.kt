package app.menu3

import com.ixravel.solosdk.api.models.objects.MenuCategory

/**
 * Source of the menu shown by the menu and search screens; MenuLoader reads it from the local
 * database.
 */
interface MenuRepository {
    fun loadMenu(callback: (List<MenuCategory>) -> Unit)
}
