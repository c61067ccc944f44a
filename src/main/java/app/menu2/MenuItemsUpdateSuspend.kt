/*
 * After a 300 ms coroutine delay, puts the given items into the fragment's data holder as its
 * categories and redraws it. Nothing happens when the holder is null.
 */
package app.menu2

import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import kotlinx.coroutines.delay

class MenuItemsUpdateSuspend(private val fragment: NewMenuHomePageFragment, private val items: List<MenuItem>) {
    suspend fun invoke() {
        delay(300L)
        fragment.dataHolder?.categories = items
        fragment.dataHolder?.notifyDataSetChanged()
    }
}
