package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton

/** Views of one promotion's detail screen as PromotionFragment looks them up. */
class PromotionBinding(
    val root: ConstraintLayout,
    val button: MaterialButton,
    val description: TextView,
    val name: TextView,
    val image: ImageView,
    val shimmer: ShimmerFrameLayout,
    val recycler: RecyclerView,
    val requirements: TextView,
)
