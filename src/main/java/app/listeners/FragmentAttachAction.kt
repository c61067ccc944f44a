package app.listeners

import app.callbacks2.RefreshRunnable
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.menu.views.MenuItemFragment

/**
 * Callback that either binds the host MainActivity to the menu-item fragment
 * (mode 0) or posts a task for the fragment on the UI thread (mode 1).
 */
internal class FragmentAttachAction(
    private val fragment: MenuItemFragment,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(t: Any) {
        // In mode 0, t must be a MainActivity, and the activity itself is stored as the fragment's
        // sectionAdapter. In mode 1, RefreshRunnable mode 4 is posted to the UI thread, so this
        // may be invoked from any thread.
        when (mode) {
            0 -> {
                val activity = t as MainActivity
                fragment.sectionAdapter = activity
            }
            else -> (t as BaseActivity).runOnUiThread(
                RefreshRunnable(fragment, 4)
            )
        }
    }
}
