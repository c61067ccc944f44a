package app.listeners

import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Posts a HistoryRefreshListener for the menu item onto the UI thread of the given activity.
 * `kind` 0 expects a NavigationActivity, any other value a MainActivity.
 */
class MenuItemNavigator(
    private val item: MenuItem,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if kind 0 is paired with anything but a
                // NavigationActivity.
                val activity = it as NavigationActivity
                // The first argument follows `kind`: 0 here, 1 in the MainActivity branch.
                activity.runOnUiThread(HistoryRefreshListener(0, item, activity))
                return
            }
            else -> {
                val activity = it as MainActivity
                activity.runOnUiThread(HistoryRefreshListener(1, item, activity))
            }
        }
    }
}
