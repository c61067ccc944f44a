/*
 * Click handler for a menu card's add-to-cart control. When the application attributes mark
 * ordering as menu-only, it shows a translated notification instead. Otherwise it passes the
 * card's trailing image view, the item, its price and a quantity of one to the add-to-cart
 * callback.
 */
package adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import callbacks.OnAddToCartCallback
import com.quadadex.firebase.FirebaseService
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.menu2.CompositeFactoryLambda

class AddToCartClickListener(
    private val holder: CardViewHolder,
    onAddToCart: OnAddToCartCallback,
    private val menuItem: MenuItem,
    private val price: Double
) : View.OnClickListener {

    private val onAddToCart: OnAddToCartCallback = onAddToCart

    override fun onClick(view: View?) {

        // check menuOnly
        val menuOnly = AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()

        val binding = holder.cardBinding
        if (menuOnly) {
            val message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment")
            FirebaseService.createNotification(binding.actionButton.context, message)
        } else {
            onAddToCart(binding.trailingView as AppCompatImageView, menuItem, price, 1)
        }
    }

}
