package app.menu.callbacks

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.menu.view.MenuFragment

// Mode 0 posts this task again in mode 1 after a short delay; mode 1 hands the fragment's scroll listener to the list.
internal class MenuScrollTask(
  private val view: RecyclerView,
  private val fragment: MenuFragment,
  private val mode: Int,
) : Runnable {

  /**
   * Mode 0 only reschedules on the main looper; the scroll listener is attached 250 ms later,
   * never immediately.
   */
  override fun run() {
    when (mode) {
      0 ->
        Handler(Looper.getMainLooper()).postDelayed(MenuScrollTask(view, fragment, 1), 250L)

      else -> view.addOnScrollListener(fragment.scrollListener)
    }
  }
}
