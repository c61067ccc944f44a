package app.itembinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/** The views of one campaign row that its adapter fills. */
class CampaignItemBinding(
    val root: ConstraintLayout,
    val card: MaterialCardView,
    val description: TextView,
    val image: ImageView,
    val name: TextView,
    val progressBar: ProgressBar
)
