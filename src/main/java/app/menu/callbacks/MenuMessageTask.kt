/*
 * Runnable that shows a message on the given activity: kind 0 shows a short toast, kind 1 first
 * dismisses the BaseActivity's dialogs and then toasts, and any other kind shows an alert dialog
 * with an empty title.
 */
package app.menu.callbacks

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quadadex.base.BaseActivity

internal class MenuMessageTask(
  private val activity: FragmentActivity,
  private val message: String,
  private val kind: Int,
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> Toast.makeText(activity, message, 0).show()

      1 -> {
        val base = activity as BaseActivity
        base.dismissDialogs()
        Toast.makeText(activity, message, 0).show()
      }
      2 -> (activity as BaseActivity).showAlertDialog("", message)

      else -> (activity as BaseActivity).showAlertDialog("", message)
    }
  }
}
