package app.listeners

import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Runs on the host's UI thread after [item] was taken out of the cart and shows the host's new
 * cart count: kind 0 on a NavigationActivity, any other kind on a MainActivity.
 */
class HistoryRefreshListener(
    private val kind: Int,
    private val item: MenuItem,
    private val activity: BaseActivity,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (activity as NavigationActivity).showEmptyState()
            else -> (activity as MainActivity).showEmptyState()
        }
    }
}
