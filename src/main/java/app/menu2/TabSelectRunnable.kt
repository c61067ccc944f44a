/*
 * Selects a menu tab and scrolls the item list to the same index. Mode 0 does this at once, and
 * any nonzero mode first re-posts itself after 250 ms.
 */
package app.menu2

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.extensions.LoadCallback

class TabSelectRunnable(private val owner: MenuFragment2, private val tabPosition: Int, private val mode: Int) : Runnable {
    override fun run() {
        if (mode != 0) {
            // Re-post itself in mode 0 after a short delay on the main thread
            Handler(Looper.getMainLooper()).postDelayed(TabSelectRunnable(owner, tabPosition, 0), 250L)
            return
        }
        // The list and the tab bar both use tabPosition as their index, so they stay aligned.
        val recyclerView: RecyclerView = owner.binding.listB
        LoadCallback.scrollToPosition(recyclerView, tabPosition)
        val layout = owner.binding.tabLayout
        layout.selectTab(layout.getTabAt(tabPosition), true)
    }
}
