package callbacks

import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Told when a menu card's favorite toggle is clicked by a signed-in customer: the new state
 * (true when the item becomes a favorite), the item's category and the item.
 */
typealias OnFavoriteCallback = (isFavorite: Boolean, category: MenuCategory, item: MenuItem) -> Unit
