package app.bindings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal item row of the menu home (best sellers, combos): its title, its optional
 * "view all" link and its list.
 */
class CountryPickerBinding(
    val root: View,
    val title: TextView,
    val viewAll: TextView?,
    val recyclerView: RecyclerView
)
