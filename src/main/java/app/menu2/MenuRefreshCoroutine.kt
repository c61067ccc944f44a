/*
 * Launches, in the receiving scope, a coroutine that waits 300 ms and then calls
 * refreshMenuData(false) on the fragment's presenter cast to MenuPresenter.
 */
package app.menu2

import com.quadadex.menu.MenuPresenter
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The returned Job can cancel the refresh during the delay.
 */
fun CoroutineScope.refreshMenu(fragment: NewMenuHomePageFragment) = launch {
    delay(300)
    val presenter = fragment.menuPresenter
    val shouldRefresh = fragment.menuLoaded || fragment.orderTypeChanged
    (presenter as MenuPresenter).refreshMenuData(false)
}
