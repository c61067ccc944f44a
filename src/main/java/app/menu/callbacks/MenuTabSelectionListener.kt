/*
 * Tab listener for the same screens, picked by kind. Kind 0 passes a selected tab's string tag to
 * a type 0 MenuStateCallback, which scrolls MenuFragment's list to that category. Kind 1 moves
 * MenuFragment2's list to the tab's index on both select and unselect. Any other kind turns the
 * page of a ViewPager.
 */
package app.menu.callbacks

import androidx.viewpager.widget.ViewPager
import app.menu2.MenuFragment2
import com.quadadex.menu.view.MenuFragment
import helpers.ActivityHelper
import com.google.android.material.tabs.TabLayout

internal class MenuTabSelectionListener(
  private val target: Any,
  private val kind: Int,
) : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  private fun onTabCleared(tab: TabLayout.Tab?) {}

  /**
   * The list jumps to the position of the tab being unselected.
   */
  override fun onTabUnselected(tab: TabLayout.Tab?) {
    when (kind) {
      1 -> {
        val fragment = target as MenuFragment2

        // The flag is true while MenuScrollListener sees the list scrolling, so tab changes it
        // makes are ignored here instead of scrolling the list back.
        if (fragment.isInitialized) {
          return
        }
        tab ?: return

        val position = tab.position

        if (position == fragment.currentTabPosition) {
          return
        }
        fragment.binding.listB.scrollToPosition(position)
        // All scroll listeners are then removed from the list, so later scrolls stop syncing tabs
        // until a listener is added again.
        fragment.binding.listB.removeOnScrollListener(fragment.scrollListener)
        fragment.binding.listB.clearOnScrollListeners()
        fragment.switchTab(position)
      }
      else -> {}
    }
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    when (kind) {
      0 -> {
        // A tab with no tag, or a tag that is not a String, causes no scroll.
        val tag = tab?.tag ?: return
        ActivityHelper.runIfNotNull(tag as? String, MenuStateCallback(target as MenuFragment, 0))
      }
      1 -> {
        val fragment = target as MenuFragment2

        if (fragment.isInitialized) {
          return
        }
        tab ?: return

        val position = tab.position

        if (position == fragment.currentTabPosition) {
          return
        }
        fragment.binding.listB.scrollToPosition(position)
        fragment.binding.listB.removeOnScrollListener(fragment.scrollListener)
        fragment.binding.listB.clearOnScrollListeners()
        fragment.switchTab(position)
      }
      else -> {
        // The tab's index is used directly as the page index.
        val position = tab!!.position
        val pager = target as ViewPager
        pager.currentItem = position
      }
    }
  }
}
