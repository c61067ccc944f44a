package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tubb.smrv.SwipeMenuRecyclerView

/**
 * Views of the favorites screen (fragment_favorites) as FavoritesFragment looks them up.
 */
class FragmentFavoritesBinding(
    val root: ConstraintLayout,
    val loadingOverlay: View,
    val noFavoritesText: AppCompatTextView,
    val goToMenuButton: MaterialButton,
    val shimmerLayout: ShimmerFrameLayout,
    val favoritesRecycler: SwipeMenuRecyclerView,
    val searchField: EditText,
    val searchCard: MaterialCardView,
    val emptyLayout: LinearLayout,
    val emptySubText: AppCompatTextView,
    val noResultsText: AppCompatTextView,
)
