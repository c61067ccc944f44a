package toolbarbinding

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton

/**
 * The views of the included close-button toolbar: its root, the close button and the title.
 */
class ToolbarBinding(val root: Toolbar, val closeButton: MaterialButton, val titleText: TextView)
