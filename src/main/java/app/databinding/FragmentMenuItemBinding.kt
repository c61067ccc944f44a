/*
 * Holds the menu item screen's views as read-only properties that the caller passes in already
 * found. The class looks nothing up, inflates nothing and checks nothing, so each property is
 * exactly the object given to the constructor. The segmented buttons arrive as their own nested
 * binding. The two getters at the end read from that binding on every access instead of storing a
 * copy, so they always follow its view.
 */
package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.core.SegmentedButtonsBinding
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.nex3z.flowlayout.FlowLayout

/**
 * Views of the menu item screen, in the order MenuItemFragment.onCreateView looks them up.
 */
class FragmentMenuItemBinding(
    val root: RelativeLayout,
    val addToCart: MaterialButton,
    val allergensContainer: FlowLayout,
    val appbar: AppBarLayout,
    val calories: TextView,
    val categoriesTitles: RecyclerView,
    val menuItemShimmer: ShimmerFrameLayout,
    val content: NestedScrollView,
    val coordinator: CoordinatorLayout,
    val description: TextView,
    val detailsShimmer: ShimmerFrameLayout,
    val discountIndicator: ImageView,
    val itemNotes: EditText,
    val favoriteCard: FrameLayout,
    val favoriteContainer: RelativeLayout,
    val favoriteIcon: AppCompatImageView,
    val footer: ConstraintLayout,
    val productImage: ImageView,
    val imageShimmer: ShimmerFrameLayout,
    val ingredientsTitle: TextView,
    val ingredientsList: RecyclerView,
    val caloriesLayout: LinearLayout,
    val shareButton: RelativeLayout,
    val titleWrapper: ConstraintLayout,
    val segmentedButtons: SegmentedButtonsBinding,
    val minus: AppCompatImageButton,
    val modifiers: RecyclerView,
    val name: TextView,
    val notesCard: MaterialCardView,
    val notesTitle: TextView,
    val plus: AppCompatImageButton,
    val quantity: TextView,
    val sizesCard: MaterialCardView,
    val mealDealTitle: TextView,
    val sizes: RecyclerView,
    val price: TextView,
    val totalOrderSummary: TextView,
    val sizesTitle: TextView,
    val title: TextView,
    val toolbarTitle: RecyclerView
) {
    /** The view-only segmented button, shown as the view-only layout in menu-only stores. */
    val viewOnly: SegmentedButton get() = segmentedButtons.viewOnly
    /**
     * Returns the very same object as viewOnly, only typed as a plain View. Neither getter has a
     * backing field, so both are recomputed from segmentedButtons on each access and cannot drift
     * apart. Code that needs SegmentedButton methods must use viewOnly, since this one exposes
     * only View members.
     */
    val layoutViewOnly: View get() = segmentedButtons.viewOnly
}
