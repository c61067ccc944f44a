/*
 * Produces one of two helpers for the search screen, chosen by kind. Kind 0 gives a CacheStore on
 * the fragment's context, or null when getContext() returns null. Any other kind gives a result
 * adapter whose click posts a SelectMenuItemEvent and pops the back stack.
 */
package app.menu.callbacks

import app.menu.SelectMenuItemEvent
import org.greenrobot.eventbus.EventBus
import com.quadadex.menu.view.SearchMenuFragment
import com.quadadex.utils.helper.CacheStore
import app.menu.adapter.SearchMenuItemAdapter

 class SearchHelperLambda(
    val fragment: SearchMenuFragment,
    val kind:Int)
    : () -> Any?  {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = fragment.getContext()
                if (context != null) {
                    return CacheStore(context)
                }
                return null
            }
            else -> return SearchMenuItemAdapter { category, item ->
                // A picked result is selected on the menu list, which the search returns to.
                EventBus.getDefault().post(SelectMenuItemEvent(category.id, item.id))
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
