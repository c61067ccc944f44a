package app.holders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

/**
 * The combos row of the menu home: the section itself, its header, the group of its content,
 * its title, "view all" link and list.
 */
class BindingHolder(
    val root: ConstraintLayout,
    val header: ConstraintLayout,
    val contentGroup: Group,
    val title: TextView,
    val viewAll: TextView,
    val recyclerView: RecyclerView
) {
    val container: ConstraintLayout get() = root
}
