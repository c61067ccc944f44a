package app.menu2

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView

// The else kind of TextWatcherHandler.onTextChanged, moved here verbatim: appcompat SearchView's
// own query-text watcher over its private fields (R8 names C0, R, w, A0, t0, W, b0, s, v, p0, B0).
// Only SearchView builds this kind. Not built (left-out.txt).
class TextWatcherHandlerLibraryCopies(val target: Any, val kind: Int) {
    fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            else -> {
                // Any kind outside 0–7 treats target as a SearchView.
                val view = target as SearchView
                view.C0 = view.R.text
                val empty = TextUtils.isEmpty(view.C0)
                view.w(!empty)
                var visibility = View.GONE
                if (view.A0 && !view.t0 && empty) {
                    view.W.visibility = View.GONE
                    visibility = View.VISIBLE
                }
                view.b0.visibility = visibility
                view.s()
                view.v()
                val listener = view.p0
                // The listener is called only when the text differs from the value stored in B0 on
                // the previous call, so repeating the same text raises no query change.
                if (listener != null && !TextUtils.equals(charSequence, view.B0)) {
                    listener.onQueryTextChange(charSequence.toString())
                }
                view.B0 = charSequence.toString()
            }
        }
    }
}
