package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the rewards sheet (bottom_sheet_rewards_listing) that RewardsBottomSheet keeps: the
 * header image (tapping it closes the sheet), the objectives list and the title. The sheet passes
 * the views as it finds them; each must be of the type named here.
 */
class BottomSheetRewardsListingBinding(val root: ConstraintLayout, value: View?, extra: View?, state: View?) {
    val value: ImageView = value as ImageView
    val extra: RecyclerView = extra as RecyclerView
    val state: TextView = state as TextView
}
