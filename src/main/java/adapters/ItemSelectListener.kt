package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnSelectCallback
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * A menu card's tap: the card's item is selected in its category, while the card is still bound.
 */
class ItemSelectListener(
    private val onSelect: OnSelectCallback,
    private val category: MenuCategory,
    private val item: MenuItem,
    private val holder: CardViewHolder,
    private val price: Double,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onSelect(category, item)
        }
    }
}
