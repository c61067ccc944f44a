/*
 * Reacts to focus changes on one of three screens chosen by kind. For item notes and cart details,
 * it posts follow-up work to the focused view rather than running it at once. For the menu input,
 * it shows or hides the keyboard to match the focus.
 */
package app.listeners

import android.view.View
import app.cart.actions.CartFragmentAction
import app.menu2.MenuFragment2
import app.databinding.HomeScreenBinding
import com.quadadex.cart.views.CartFragment
import com.quadadex.menu.views.MenuItemFragment

class FocusChangeHandler(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as MenuItemFragment
                // The field's own focus is checked instead of hasFocus; the post runs
                // DeferredViewAction kind 1 after focus settles, moving the cursor to the end.
                if (fragment.binding.itemNotes.hasFocus()) {
                    fragment.binding.itemNotes.post(DeferredViewAction(fragment, 1))
                }
            }
            1 -> {
                val fragment = target as MenuFragment2
                val input = fragment.binding.inputField
                // Only the input field's own focus events are handled; other views sharing this
                // listener are ignored.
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
                if (((fragment.binding.home as HomeScreenBinding).stateHolder.details as View).hasFocus()) {
                    ((fragment.binding.home as HomeScreenBinding).stateHolder.details as View).post(CartFragmentAction(fragment, 1))
                }
            }
        }
    }
}
