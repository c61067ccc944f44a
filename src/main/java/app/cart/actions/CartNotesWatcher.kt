/*
 * Keeps the cart notes in preferences as the user types: after each edit the whole current text is
 * saved under the key "CartNotes", replacing the previous value.
 */
package app.cart.actions

import android.text.Editable
import android.text.TextWatcher
import com.quadadex.utils.helper.AppPreferences
import helpers.ModifierHelper

class CartNotesWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        ModifierHelper.saveValue(AppPreferences.getInstance().prefs, "CartNotes", s.toString())
    }

    // Only the final text is stored.
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
