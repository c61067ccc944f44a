package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one promotion-rule row: its status icon and its text. */
class PromotionRuleItemBinding(
    val root: ConstraintLayout,
    val icon: ImageView,
    val text: TextView,
    val attached: Boolean
)
