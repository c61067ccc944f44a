/*
 * A click callback. When actionType is true, it passes the stored menu item to the rewards
 * adapter's onRewardClick, unless the adapter reports that item as its first reward item.
 */
package app.menu2

import android.view.View
import com.ixravel.solosdk.api.models.objects.MenuItem
import rewards.RewardsAdapter

class MenuUpdateLambda private constructor(
    private val kind: Int,
    private val payload: Any,
    private val target: Any,
    private val actionType: Boolean
) : (Any?) -> Unit {

    /**
     * Stores the adapter as payload and the item as target, and sets kind to 1.
     */
    constructor(actionType: Boolean, adapter: RewardsAdapter, item: MenuItem, variant: Int) :
        this(1, adapter, item, actionType)

    override fun invoke(arg: Any?) {
        when (kind) {
            else -> {
                // The cast throws ClassCastException unless the argument is a View.
                arg as View
                if (actionType) {
                    val adapter = payload as RewardsAdapter
                    val item = target as MenuItem
                    if (!RewardsAdapter.isFirstRewardItem(adapter, item)) {
                        adapter.onRewardClick.invoke(item)
                    }
                }
            }
        }
    }
}
