package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/** Views of the menu's empty state (no_categories): the closed-store message and the top spacer. */
class NoCategoriesBinding(
    val root: LinearLayout,
    val messageView: AppCompatTextView,
    val topView: View,
)
