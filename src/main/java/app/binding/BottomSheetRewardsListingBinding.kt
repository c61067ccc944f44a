package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the rewards sheet (bottom_sheet_rewards_listing) that RewardsBottomSheet keeps: the
 * header image (tapping it closes the sheet), the objectives list and the title.
 */
class BottomSheetRewardsListingBinding(
    val root: ConstraintLayout,
    val value: ImageView,
    val extra: RecyclerView,
    val state: TextView,
)
