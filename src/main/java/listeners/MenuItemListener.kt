package listeners

import com.ixravel.solosdk.api.models.objects.MenuItem

/** Told when a menu row's favorite button is tapped, with the row's item. */
typealias MenuItemListener = (item: MenuItem) -> Unit
