/*
 * One adapter class serves both cart lists, with mode fixed at construction. Mode picks the
 * presenter list to count and bind, and the layout and holder type to create. Each holder gets the
 * context and the presenter, so its actions reach the cart.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.R
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartMenuItemViewHolder
import com.quadadex.cart.views.CartRewardItemViewHolder

/**
 * The cart's two lists over one presenter: mode 0 shows the presenter's cart items, mode 1 its
 * redeemed loyalty (reward) items.
 */
class CartAdapter(val context: Context, val presenter: CartPresenter, val mode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only 0 selects cartItems. Every other mode value, not just 1, reads loyaltyItems.
     */
    private fun items(): List<*> = if (mode == 0) presenter.cartItems else presenter.loyaltyItems

    override fun getItemCount(): Int = items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The holder type follows mode, not viewType. Because mode never changes, one adapter
        // never mixes the two row kinds.
        return if (mode == 0) {
            val view = inflater.inflate(R.layout.item_cart_menu_item, parent, false)
            val holder = CartMenuItemViewHolder(view)
            ButterKnife.bind(holder, view)
            holder.context = context
            holder.presenter = presenter
            holder
        } else {
            val view = inflater.inflate(R.layout.item_cart_reward_item, parent, false)
            val holder = CartRewardItemViewHolder(view)
            ButterKnife.bind(holder, view)
            holder.context = context
            holder.presenter = presenter
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both lists are read as MenuItem. A different element type would throw ClassCastException
        // here.
        val item = items()[position] as MenuItem
        // The else branch casts without checking. This holds because every holder this adapter
        // binds came from onCreateViewHolder with the same mode.
        if (holder is CartMenuItemViewHolder) holder.bindItem(item) else (holder as CartRewardItemViewHolder).bindItem(item)
    }
}
