/*
 * Reacts to typing in one of two ways chosen by kind. With kind 0, non-empty text launches a
 * search query on the search fragment's view model, and empty text hides the results list. With
 * any other kind, each change shows the logo only while there is text. After each edit, the
 * password field gets its own text set again, with the cursor placed at the edited text's length.
 */
package app.menu.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentBinding2
import databinding.SearchMenuFragmentBinding as FragmentSearchMenuBinding
import app.menu.viewmodel.SearchQueryCoroutine
import app.auth.otp.SignInFragment
import views.ViewUtils
import com.quadadex.menu.view.SearchMenuFragment
import com.quadadex.menu.viewmodel.SearchMenuViewModel

class InputTextWatcher(
    val kind: Int,
    val host: Any,
    val binding: Any
): TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (kind != 0) {
            val b = host as ContentBinding2?
            b!!.imgLogo.setVisibility(if (sequence!!.length > 0) View.VISIBLE else View.GONE)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (kind != 0) {
            val text = (editable)!!
            val b = (binding as SignInFragment).binding
            if (b != null) {
                val et = b.password
                if (et != null) {
                    // The watcher is removed before setText and added back afterwards, so its own
                    // setText does not call afterTextChanged again and loop.
                    et.removeTextChangedListener(this)
                }
                if (et != null) et.setText(et.text.toString())
                if (et != null) et.setSelection(text.length)
                if (et != null) et.addTextChangedListener(this)
            }
        } else if (editable != null) {
            if (editable.length > 0) {
                val value = (host as SearchMenuFragment).getViewModel() as SearchMenuViewModel
                value.launchSafely(SearchQueryCoroutine(value, editable.toString(), null))
            } else {
                val recyclerView: RecyclerView = (binding as FragmentSearchMenuBinding).recyclerView
                ViewUtils.hide(recyclerView)
            }
        }
    }


}
