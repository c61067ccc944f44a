package app.menu.callbacks

import com.google.android.material.tabs.TabLayout
import com.quadadex.menu.view.MenuFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The menu's pending category tab, selected from the fragment's lifecycle scope once the list
 * holding its section has been swapped in (MenuStateCallback type 4). The last argument is the
 * coroutine's continuation slot and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun MenuTabSelectTask(fragment: MenuFragment, tab: Any, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    if (fragment.isAdded) {
        (tab as TabLayout.Tab).select()
    }
}
