package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import shimmer.ShimmerViewBinding

/**
 * The menu row of the menu home: its header with title and subtitle, its "view all" link, the
 * loading placeholder and the list.
 */
class PromotionsBinding(
    val root: View,
    val headerLayout: View,
    val title: TextView,
    val subtitleText: TextView,
    val viewAll: TextView,
    val shimmer: ShimmerViewBinding,
    val recyclerView: RecyclerView
)
