/*
 * Callback that receives an activity as Any, casts it to BaseActivity and posts a
 * MenuAdapterUpdateTask with its five captured values to that activity's UI thread.
 */
package app.listeners

import com.quadadex.base.BaseActivity
import com.quadadex.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem

/**
 * Runs a MenuAdapterUpdateTask on the UI thread of the given activity.
 */
class MenuUpdateLambda(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val items: List<ComponentModifierItem>?,
    private val firstIndex: Int,
    private val secondIndex: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        // An argument that is not a BaseActivity throws ClassCastException here.
        val activity = it as BaseActivity
        activity.runOnUiThread(
            MenuAdapterUpdateTask(fragment, position, items, firstIndex, secondIndex)
        )
    }
}
