package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/** Views of the promotions list screen (fragment_promotions) as PromotionsFragment looks them up. */
class PromotionsBinding(
    val root: ConstraintLayout,
    val blocker: View,
    val emptyLayout: LinearLayout,
    val title: AppCompatTextView,
    val message: AppCompatTextView,
    val promotionShimmer: ShimmerFrameLayout,
    val campaignsList: RecyclerView,
)
