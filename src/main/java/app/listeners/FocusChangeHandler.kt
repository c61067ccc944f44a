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
 * The target type depends on the kind, and a mismatch throws ClassCastException.
 */
class FocusChangeHandler(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as MenuItemFragment
                if (fragment.binding.searchField.hasFocus()) {
                    // Posting runs the cursor move after the focus change completes.
                    // DeferredViewAction kind 1 puts the cursor at the end of the text.
                    fragment.binding.searchField.post(DeferredViewAction(fragment, 1))
                }
            }
            1 -> {
                val fragment = target as MenuFragment2
                val input = fragment.binding.inputField
                // Only focus changes on the input field show or hide the keyboard. Other views are
                // ignored.
                if (view === input) {
                    if (hasFocus) {
                        fragment.showKeyboard(input)
                    } else {
                        fragment.closeKeyboard(input)
                    }
                }
            }
            2 -> {
                val fragment = target as CartFragment
                if (fragment.binding.content.stateHolder.inputField.hasFocus()) {
                    fragment.binding.content.stateHolder.inputField.post(CartFragmentAction(fragment, 1))
                }
            }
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
