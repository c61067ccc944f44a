/*
 * Runnable that updates the home page fragment according to kind: kind 0 hides the shimmer and the
 * info and status sections, and any other kind shows a loading dialog and then reloads the menu.
 */
package app.menu2

import android.view.View
import extensions.hide
import com.quadadex.newmenu.views.NewMenuHomePageFragment

class HomePageUpdater(val fragment: NewMenuHomePageFragment, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            // Only 0 selects the hiding branch; every other value, not just 1, falls through to
            // the reload branch.
            0 -> {
                val binding = fragment.binding
                binding.infoBinding.shimmer.root.hide()
                binding.infoBinding.recyclerView.visibility = View.GONE
                binding.infoBinding.title.visibility = View.GONE
                binding.infoBinding.subtitleText.visibility = View.GONE
                binding.infoBinding.headerLayout.visibility = View.GONE
                binding.statusBinding.root.visibility = View.GONE

            }
            else -> {
                // The dialog is shown before loadMenu is called, so it is visible while the menu
                // loads.
                fragment.showLoadingDialog()
                fragment.loadMenu()
            }
        }
    }
}
