package allergenbinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/** Views of one allergen chip (item_allergen) on a menu item row. */
class AllergenItemBinding(
    val root: LinearLayout,
    val image: AppCompatImageView,
    val name: TextView,
)
