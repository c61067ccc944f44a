package app.listeners

import android.view.View
import app.cart.actions.CartFragmentAction
import app.menu2.MenuFragment2
import com.quadadex.cart.views.CartFragment
import com.quadadex.menu.views.MenuItemFragment
import company.tap.gosellapi.internal.viewholders.CardCredentialsViewHolder
import dropdown.DropdownController
import dropdown.DropdownState

/**
 * FocusChangeHandler's kinds that copy library internals, moved here verbatim: GoSell's internal
 * card-credentials view holder focus hooks (R8-named z/P; the SDK's internal view holders are not
 * in the tree) and a dropdown widget's focus state handling. Only library code constructs these
 * kinds. Left out of the build.
 */
class FocusChangeHandlerLibraryCopies(private val target: Any, private val kind: Int) {
    fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            3 -> {
                val holder = target as CardCredentialsViewHolder
                CardCredentialsViewHolder.z(holder, view, hasFocus)
            }
            4 -> {
                val holder = target as View
                CardCredentialsViewHolder.P(holder, view, hasFocus)
            }
            5 -> {
                val controller = target as DropdownController
                // Any focus change, gained or lost, recomputes the dropdown state and applies it
                // again.
                controller.applyState(controller.computeState())
            }
            else -> {
                val state = target as DropdownState
                state.focused = hasFocus
                state.refresh()
                // Losing focus clears the checked mark and the dirty flag. This happens after
                // refresh has already run with the old values.
                if (!hasFocus) {
                    state.setChecked(false)
                    state.dirty = false
                }
            }
        }
    }
}
