package app.menu2

import app.measurement.MenuUpdateTask
import com.quadadex.base.BaseActivity
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Kind 0 of MenuUpdateLambda, moved verbatim with its constructor: it runs app.measurement.MenuUpdateTask,
 * which no tree file declares and nothing else names, and no code in the tree constructs this kind.
 * Kind 1 (the rewards grid's row click) stays in MenuUpdateLambda.
 */
class MenuUpdateLambdaLibraryCopies(
    private val kind: Int,
    private val payload: Any,
    private val target: Any,
    private val actionType: Boolean
) : (Any?) -> Unit {

    constructor(list: List<MenuItem>, fragment: NewMenuHomePageFragment, actionType: Boolean) :
        this(0, list, fragment, actionType)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = arg as BaseActivity
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<MenuItem>
                activity.runOnUiThread(
                    MenuUpdateTask(
                        list,
                        target as NewMenuHomePageFragment,
                        activity,
                        actionType
                    )
                )
            }

        }
    }
}
