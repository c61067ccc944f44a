package tasks

import app.history.orderlisteners.OrderFragmentAction
import com.quadadex.base.BaseActivity
import com.quadadex.history.views.OrderFragment

/**
 * Runs on the UI thread the view change of OrderFragmentAction [kind] for [fragment] inside
 * [activity].
 */
class UiUpdateTask(
    val kind: Int,
    val activity: BaseActivity,
    val fragment: OrderFragment
) : Runnable {

    override fun run() {
        OrderFragmentAction(fragment, kind).invoke(activity)
    }
}
