package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import shimmer.ShimmerViewBinding

/**
 * The favourites row of the menu home (a customer's only): its header with title, its "view all" link, the loading
 * placeholder and the list. The section holds no other text: subtitleText is the "view all" link, hidden with the
 * title for a signed-out user (HomePageUpdater 0).
 */
class PromotionsBinding(
    val root: View,
    val headerLayout: View,
    val title: TextView,
    val subtitleText: TextView,
    val viewAll: TextView,
    val shimmer: ShimmerViewBinding,
    val recyclerView: RecyclerView
) {
    // The converter slots EntityInsertionAdapter2 reads when it writes menu categories (its type 1).
    @JvmField
    var translatedConverter: Any? = null
    @JvmField
    var stringListConverter: Any? = null
    @JvmField
    var customFieldsConverter: Any? = null
}
