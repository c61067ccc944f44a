package callbacks

import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/** Told when a menu card (or its image) is tapped: the item's category and the item. */
typealias OnSelectCallback = (category: MenuCategory, item: MenuItem) -> Any?
