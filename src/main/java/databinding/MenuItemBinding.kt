package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.quadadex.common.views.SlantedTextView

/** Views of a menu list item row as MenuCategoryItemAdapter looks them up. */
class MenuItemBinding(
    val root: RelativeLayout,
    val btnFavorite: AppCompatImageView,
    val image: ShapeableImageView,
    val layoutAllergens: FlexboxLayout,
    val layoutCalories: LinearLayout,
    val layoutMenuItem: ConstraintLayout,
    val slantedText: SlantedTextView,
    val spaceCalories: View,
    val tvCalories: TextView,
    val customisableLabel: TextView,
    val description: TextView,
    val name: TextView,
    val price: TextView,
    val viewTop: View,
)
