package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the order type dialog: its root, the container the order type cards go into, and the
 * title.
 */
class OrderTypeDialogBinding(val root: ConstraintLayout, val container: LinearLayout, val title: TextView)
