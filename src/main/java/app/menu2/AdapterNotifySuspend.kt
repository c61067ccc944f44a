/*
 * After a 300 ms coroutine delay, tells the fragment's favorites, combo and category adapters to
 * redraw, skipping any that is null.
 */
package app.menu2

import com.quadadex.newmenu.views.NewMenuHomePageFragment
import kotlinx.coroutines.delay

class AdapterNotifySuspend(private val fragment: NewMenuHomePageFragment) {
    suspend fun invoke() {
        delay(300L)
        fragment.favoritesAdapter?.notifyDataSetChanged()
        fragment.comboAdapter?.notifyDataSetChanged()
        fragment.categoryAdapter?.notifyDataSetChanged()
    }
}
