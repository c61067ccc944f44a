package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Views of fragment_notification (a notification's detail), in the order the fragment passes
 * them: root, the coordinator the snackbar shows in, the image, then the date, message and title
 * texts. layoutKind names the layout the views came from.
 */
class CountryPickerBinding(
    val root: CoordinatorLayout,
    val coordinatorLayout: CoordinatorLayout,
    val imageView: ImageView,
    val dateText: TextView,
    val messageText: TextView,
    val titleText: TextView,
    val layoutKind: Int,
)
