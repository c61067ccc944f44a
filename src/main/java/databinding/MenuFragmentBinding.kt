package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.quadadex.R
import shimmer.ShimmerViewBinding

/**
 * Views of the menu list layout as MenuFragment and its callbacks reach them: the search button
 * with its label, the category tabs, the item list and the loading placeholder.
 */
class MenuFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val searchButton: MaterialCardView = root.findViewById<MaterialCardView>(R.id.searchButton)!!
    val searchLabel: TextView = root.findViewById<TextView>(R.id.searchLabel)!!
    val tabLayout: TabLayout = root.findViewById<TabLayout>(R.id.tabLayout)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!
    val shimmer = ShimmerViewBinding(root.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!)

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
