/*
 * After a 300 ms coroutine delay, rebinds the fragment's footer list to its data holder and
 * redraws it.
 */
package app.menu2

import androidx.recyclerview.widget.RecyclerView
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import kotlinx.coroutines.delay

class AdapterRefreshSuspend(private val fragment: NewMenuHomePageFragment) {
    suspend fun invoke() {
        delay(300L)
        (fragment.binding.footer.recyclerView as RecyclerView).adapter = null
        (fragment.binding.footer.recyclerView as RecyclerView).adapter = fragment.dataHolder
        // The !! throws NullPointerException if dataHolder is null at this point.
        fragment.dataHolder!!.notifyDataSetChanged()
    }
}
