package items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.quadadex.R
import com.quadadex.history.OrderCartPresenter
import com.quadadex.history.viewholders.OrderMenuItemViewHolder

/**
 * The ordered items of the order details screen, one row per item of the presenter's menuItems.
 * [kind] 0 is the order details list, the only one the app makes.
 */
class OrderItemsAdapter(
    val context: Context?,
    val presenter: OrderCartPresenter,
    val kind: Int
) : RecyclerView.Adapter<OrderMenuItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderMenuItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_menu_item, parent, false)
        val holder = OrderMenuItemViewHolder(view)
        ButterKnife.bind(holder, view)
        holder.context = context ?: parent.context
        return holder
    }

    override fun onBindViewHolder(holder: OrderMenuItemViewHolder, position: Int) {
        holder.bindMenuItem(presenter.menuItems[position])
    }

    override fun getItemCount(): Int = presenter.menuItems.size
}
