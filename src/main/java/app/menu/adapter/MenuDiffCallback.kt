package app.menu.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Diff callback for menu lists. [type] 0 compares [MenuAdapterItem]s; any other
 * value compares pairs whose second value is a [MenuItem].
 */
class MenuDiffCallback(
    val old: List<Any?>,
    val newItems: List<Any?>,
    val type: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return when(type) {
            0 -> old.size
            else -> old.size
        }
    }

    override fun getNewListSize(): Int {
        return when(type) {
            0 -> newItems.size
            else -> newItems.size
        }
    }

    /**
     * Called by the DiffUtil to decide whether two objects represent the same item.
     * Items with ids are compared by id.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // Items of different adapter types never count as the same. Categories and items match on
        // id, and subcategories match on their name string.
        return when(type) {
            0 -> {
                val oldItem = old[oldPos] as MenuAdapterItem
                val newItem = newItems[newPos] as MenuAdapterItem
                when(oldItem) {
                    is MenuCategoryAdapterItem -> {
                        if(newItem is MenuCategoryAdapterItem) {
                            return oldItem.menuCategory.id == newItem.menuCategory.id
                        }
                        return false
                    }
                    is MenuItemAdapterItem -> {
                        if(newItem is MenuItemAdapterItem) {
                            return oldItem.menuItem.id == newItem.menuItem.id
                        }
                        return false
                    }
                    is MenuSubCategoryAdapterItem -> {
                        if(newItem is MenuSubCategoryAdapterItem) {
                            return oldItem == newItem
                        }
                        return false
                    }
                }
            }
            else -> {
                // Pairs match on the MenuItem id only; the first value of each pair is ignored.
                val oldItem = old[oldPos] as Pair<*, MenuItem>
                val newItem = newItems[newPos] as Pair<*, MenuItem>
                return oldItem.second.id == newItem.second.id
            }
        }
    }

    /**
     * Called by the DiffUtil to decide whether two items hold the same data.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        // Uses equals, which for the data-class adapter items compares every constructor property.
        return when(type) {
            0 -> {
                old[oldPos] == newItems[newPos]
            }
            else -> {
                old[oldPos] == newItems[newPos]
            }
        }
    }


}
