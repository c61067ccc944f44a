package app.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import shimmer.ShimmerViewBinding

/**
 * A horizontal item row of the menu home (best sellers, the menu's categories): the group of its content, its
 * loading placeholder, its title, its optional "view all" link and its list.
 */
class CountryPickerBinding(
    val root: View,
    val group: Group,
    val shimmer: ShimmerViewBinding,
    val title: TextView,
    val viewAll: TextView?,
    val recyclerView: RecyclerView
)
