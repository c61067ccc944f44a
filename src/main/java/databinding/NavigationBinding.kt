package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.quadadex.common.toolbar.DunkinToolbar

/**
 * NavigationActivity's views: its root layout and its toolbar (also reached as dunkinToolbar).
 */
class NavigationBinding {
    lateinit var layout: ConstraintLayout
    lateinit var toolbar: DunkinToolbar
    val dunkinToolbar: DunkinToolbar get() = toolbar
}
