/*
 * Handles the keyboard's Done action for one of six screens picked by kind, with target cast to
 * that screen's type. Most branches submit through the screen's own button with performClick, then
 * hide the soft keyboard using a field's window token. Cart and favorites each do only one of
 * these: cart clicks a view without hiding the keyboard, and favorites only hides it. Any other
 * action id returns false and leaves the event to the system.
 */
package app.listeners

import android.view.View
import app.databinding.HomeScreenBinding
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.auth.otp.SignInFragment
import com.quadadex.auth.views.GuestFragment
import com.quadadex.cart.views.CartFragment
import com.quadadex.favorites.FavoritesFragment
import com.quadadex.feedback.FeedbackActivity
import com.quadadex.menu.views.MenuItemFragment

class EditorActionHandler(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    // actionId 6 is EditorInfo.IME_ACTION_DONE
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the editor action so the default IME handling is skipped; false
        // lets it continue.
        when (kind) {
            0 -> {
                val fragment = target as MenuItemFragment
                if (actionId == 6) {
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // while the other branches check activity for null and return false instead.
                    val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding.itemNotes.windowToken, 0)
                    return true
                }
                return false
            }
            1 -> {
                val fragment = target as GuestFragment
                val host = fragment.activity
                if (host != null && actionId == 6) {
                    // Clicking the button first reuses its own listener for the sign-in, so this
                    // handler holds no copy of that logic.
                    fragment.binding.guestSignInButton.performClick()
                    val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding.phoneInput.windowToken, 0)
                    return true
                }
                return false
            }
            2 -> {
                val fragment = target as SignInFragment
                val host = fragment.activity
                if (host != null && actionId == 6) {
                    // The binding here is nullable, so the click and the token lookup are skipped
                    // when the views are gone, yet true is still returned.
                    fragment.binding?.signIn?.performClick()
                    val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding?.password?.windowToken, 0)
                    return true
                }
                return false
            }
            3 -> {
                val fragment = target as CartFragment
                if (actionId == 6) {
                    ((fragment.binding.home as HomeScreenBinding).stateHolder.root as View).performClick()
                    return true
                }
                return false
            }
            4 -> {
                val fragment = target as FavoritesFragment
                val host = fragment.activity
                if (host != null && actionId == 6) {
                    val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding.searchField.windowToken, 0)
                    return true
                }
                return false
            }
            else -> {
                // Kind 5 and any value not listed above arrive here, so target must be a
                // FeedbackActivity.
                val activity = target as FeedbackActivity
                if (actionId == 6) {
                    activity.binding.sendButton.performClick()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.binding.messageInput.windowToken, 0)
                    return true
                }
                return false
            }
        }
    }
}
