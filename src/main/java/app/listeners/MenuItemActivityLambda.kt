/*
 * Both kinds schedule a MenuItemUpdateTask on the activity's UI thread; they differ only in the
 * order in which the activity, fragment and item reach its constructor.
 */
package app.listeners

import com.quadadex.base.BaseActivity
import com.quadadex.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuItemActivityLambda(private val fragment: MenuItemFragment, private val item: MenuItem, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as BaseActivity).runOnUiThread(MenuItemUpdateTask(p1, fragment, item))
            }
            else -> {
                (p1 as BaseActivity).runOnUiThread(MenuItemUpdateTask(fragment, item, p1))
            }
        }
    }
}
