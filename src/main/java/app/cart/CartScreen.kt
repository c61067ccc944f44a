package app.cart

import android.widget.EditText

/**
 * A cart notes entry: [noteInput] holds the typed notes, and its submit button (ViewClickHandler
 * kind 27) hands a non-blank text to [callback].
 */
class CartScreen(val noteInput: EditText, val callback: Callback) {

    /** Receives the submitted notes; [target] names what they are for (null: the whole order). */
    fun interface Callback {
        fun submitNotes(target: Any?, notes: String)
    }
}
