package app.menu.callbacks

import databinding.MenuFragmentBinding as FragmentMenuBinding
import com.quadadex.menu.view.MenuFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.google.android.material.tabs.TabLayout

/**
 * Calls tabs.selectTab(item, true) 500 ms after launch. If the scope is cancelled during the delay, the
 * call never happens.
 */
class DelayedUpdateCoroutine(
    val fragment: MenuFragment,
    val item: TabLayout.Tab) :
    suspend (CoroutineScope) -> Unit {
    val enabled = true
    override suspend fun invoke(scope: CoroutineScope) {
         delay(500L)
        val binding = fragment.binding as FragmentMenuBinding
        binding.tabLayout.selectTab(item,enabled)
    }
}
