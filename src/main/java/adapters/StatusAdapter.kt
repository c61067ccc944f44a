/*
 * Draws order status steps as a timeline. The view type of each row encodes its place in the list,
 * so the holder can pick the line shape. Both fields are set after construction; until a presenter
 * is set, the list is empty.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.vipulasri.timelineview.TimelineView
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.quadadex.R
import com.quadadex.order.OrderCallback
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.viewholders.TimeLineViewHolder

/**
 * The tracked order's status steps as a timeline, from the presenter's orderUpdates; the first,
 * last and only rows get their own line shape.
 */
class StatusAdapter : RecyclerView.Adapter<TimeLineViewHolder>() {

    @JvmField
    var activity: Context? = null

    @JvmField
    var presenter: OrderCallback? = null

    /**
     * A null presenter, a presenter of another type, or null orderUpdates all give an empty list,
     * so the count is 0 and nothing binds.
     */
    private fun statuses(): List<*> = (presenter as? OrderStorePresenter)?.orderUpdates ?: emptyList<Any>()

    /**
     * With three rows, positions 0, 1 and 2 get the start, normal and end types. A single row gets
     * the library's only-one type.
     */
    override fun getItemViewType(position: Int): Int = TimelineView.getTimeLineViewType(position, itemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_status, parent, false)
        // If activity is unset, the parent's context is used instead. viewType goes to the holder,
        // which uses it to draw the line shape.
        return TimeLineViewHolder(activity ?: parent.context, view, viewType)
    }

    override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
        holder.bindStatus(statuses()[position] as OrderStatus)
    }

    override fun getItemCount(): Int = statuses().size
}
