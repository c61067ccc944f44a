/*
 * Supplies RecyclerView rows for a list of addresses. The list is read from the presenter on every
 * count and bind, so the adapter keeps no copy, and after the presenter's list changes the adapter
 * must be notified. Each row is inflated, has its views bound by ButterKnife and gets the
 * presenter, so taps on the row reach it.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.ixravel.solosdk.api.models.objects.Address
import com.quadadex.R
import com.quadadex.order.OrderCallback
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.viewholders.AddressViewHolder

/**
 * Address rows of the order-type screens: the presenter's bookmarked (saved) addresses, or its
 * other addresses. selectedIndex is the chosen row, -1 when none.
 */
class AddressAdapter(
    @JvmField val context: Context?,
    @JvmField val presenter: OrderCallback,
    @JvmField val isBookmark: Boolean,
    @JvmField val isAddressSelection: Boolean
) : RecyclerView.Adapter<AddressViewHolder>() {

    @JvmField
    var selectedIndex = -1

    /**
     * The cast throws ClassCastException if the presenter is not an OrderStorePresenter, so the
     * first count or bind fails in that case.
     */
    private fun addresses(): List<*> {
        val storePresenter = presenter as OrderStorePresenter
        return if (isBookmark) storePresenter.savedAddresses else storePresenter.otherAddresses
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_address, parent, false)
        val holder = AddressViewHolder(view)
        // Binding must come before bindAddress, which uses the holder's annotated views.
        ButterKnife.bind(holder, view)
        holder.presenter = presenter
        return holder
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // A row is marked selected only when its position equals selectedIndex. The initial -1
        // matches no row.
        holder.bindAddress(addresses()[position] as Address, position == selectedIndex)
    }

    override fun getItemCount(): Int = addresses().size
}
