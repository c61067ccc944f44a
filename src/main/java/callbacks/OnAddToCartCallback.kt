package callbacks

import android.widget.ImageView
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Told when a menu card's add-to-bag button is tapped: the card's image (for the fly-to-bag
 * animation), the item, its price at the current store and the quantity added.
 */
typealias OnAddToCartCallback = (image: ImageView, item: MenuItem, price: Double, quantity: Int) -> Any?
