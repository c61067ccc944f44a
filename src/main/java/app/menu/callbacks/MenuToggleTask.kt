package app.menu.callbacks

import com.quadadex.menu.view.MenuFragment

/**
 * The menu's loading state on the UI thread: true shows the fragment's progress dialog, false
 * dismisses it (the same work as MenuRunnable's kind 0, which stays out of the build with its
 * library-copy kinds).
 */
internal class MenuToggleTask(private val flag: Boolean, private val fragment: MenuFragment) : Runnable {
    override fun run() {
        if (flag) fragment.showProgressDialog(false) else fragment.dismissProgress()
    }
}
