package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views of a menu category section (item_category_2): the category's name over its item list. */
class ItemBinding(
    val root: LinearLayout,
    val itemsList: RecyclerView,
    val categoryName: TextView,
)
