package extensions

import android.view.View

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Whether the view is shown (VISIBLE). */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Shows the view when visible holds, else takes it out of the layout. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
