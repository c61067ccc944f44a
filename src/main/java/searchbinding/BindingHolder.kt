package searchbinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Views of a menu search result row as SearchMenuItemAdapter looks them up. */
class BindingHolder(
    val root: RelativeLayout,
    val image: ShapeableImageView,
    val layoutSearchMenuItem: ConstraintLayout,
    val description: TextView,
    val name: TextView,
    val price: TextView,
)
