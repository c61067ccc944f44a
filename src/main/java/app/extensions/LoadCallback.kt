package app.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The menu list's scroll helper, as the menu tab's runnables call it. */
object LoadCallback {
    /** Brings position to the top of the list (a list without a linear layout manager scrolls it into view). */
    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        if (manager != null) manager.scrollToPositionWithOffset(position, 0) else recyclerView.scrollToPosition(position)
    }
}
