package searchitems

import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/** A menu search result: the item found and the category it is listed under. */
data class SearchMenuItemAdapterItem(val menuCategory: MenuCategory, val menuItem: MenuItem)
