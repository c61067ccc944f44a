package headerbinding

import android.widget.TextView

/**
 * A menu list header row (category or subcategory): the layout root is itself the TextView that
 * shows the name, so root and text are the same view.
 */
class MenuCategoryHeaderBinding(
    val root: TextView,
    val text: TextView,
)
