/*
 * Scroll listener for two menu screens, picked by kind: 0 drives a MenuFragment, 1 drives a
 * MenuFragment2, and other kinds do nothing. For both, onScrollStateChanged records on the
 * fragment whether the list is in a non-idle scroll state. onScrolled syncs the tab bar with the
 * list only while that flag is set. Kind 0 maps list positions to category tabs through the view
 * model's id-to-position map and the fragment's tab cache. Kind 1 treats the first visible list
 * position directly as a tab index.
 */
package app.menu.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu2.MenuFragment2
import com.quadadex.menu.view.MenuFragment
import databinding.MenuFragmentBinding
import com.google.android.material.tabs.TabLayout

internal class MenuScrollListener(
  private val target: Any,
  private val kind: Int,
) : RecyclerView.OnScrollListener() {

  private fun onScrollIgnored(recyclerView: RecyclerView, dx: Int, dy: Int) {}

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    when (kind) {
      0 -> {
        val fragment = target as MenuFragment

        // RecyclerView state 0 is idle, so dragging (1) or settling (2) sets the flag and
        // returning to idle clears it.
        fragment.isLoaded = newState != 0
      }
      1 -> {
        val fragment = target as MenuFragment2

        // Dragging sets the flag and calls animateBag(false), settling only sets the flag, and
        // idle clears it and calls animateBag(true).
        if (newState != 0) {
          if (newState == 1) {
            fragment.isInitialized = true

            fragment.animateBag(false)
          } else {
            fragment.isInitialized = true
          }
        } else {
          fragment.isInitialized = false

          fragment.animateBag(true)
        }
      }
      else -> {}
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    when (kind) {
      0 -> {
        super.onScrolled(recyclerView, dx, dy)

        val fragment = target as MenuFragment

        if (!fragment.isLoaded) {
          return
        }
        val manager = (fragment.binding as MenuFragmentBinding).recyclerView.layoutManager as LinearLayoutManager

        // First completely visible child, or -1 when none.
        val firstView = manager.findFirstCompletelyVisibleItemPosition()

        // Position -1 from the call above does not match any real header position, so with nothing
        // fully visible the code falls through to the last-visible lookup.
        val firstCat = firstView

        val lastCat =
          ((fragment.binding as MenuFragmentBinding).recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        val catIds = (fragment.getViewModel().itemCache as Map<String, Int>).values

        val tabCache = fragment.itemCache

        // Header match: with a map {"a"→0, "b"→5} and first fully visible position 5, the reverse
        // lookup finds "b" and selects the cached tab for "b", then returns.
        if (catIds.contains(firstCat)) {
          // Reverse lookup is a linear scan, and if two ids share a position the first entry found
          // wins.
          val firstCatId: String? =
            (fragment.getViewModel().itemCache as Map<String, Int>).entries.find { entry ->
              entry.value == firstCat
            }?.key
          if (firstCatId != null) {
            val exists = tabCache[firstCatId]
            if (exists != null) {
              (fragment.binding as MenuFragmentBinding).tabLayout.selectTab(exists as TabLayout.Tab, true)
            }
          }
          return
        }
        // Otherwise the tab is chosen from whatever category the adapter reports for the last
        // visible position. Nothing is selected when that is null or has no cached tab.
        if (fragment.getMenuAdapter().getMenuCategory(lastCat) != null) {
          val lookupCat = fragment.getMenuAdapter().getMenuCategory(lastCat)

          if (lookupCat != null) {
            val exists = tabCache[lookupCat.id]
            if (exists != null) {
              (fragment.binding as MenuFragmentBinding).tabLayout.selectTab(exists as TabLayout.Tab, true)
            }
          }
        }
      }
      1 -> {
        super.onScrolled(recyclerView, dx, dy)

        val fragment = target as MenuFragment2

        if (!fragment.isInitialized) {
          return
        }
        val lm = fragment.binding.listB.layoutManager as LinearLayoutManager

        val pos = lm.findFirstVisibleItemPosition()
        val totalTabs = fragment.binding.tabLayout.tabCount

        // Example: first visible 3, 5 tabs, current 1 → tab 3 is selected. Position -1, no tabs,
        // the current tab, or a position past the last tab exits without change.
        if (pos < 0 || totalTabs <= 0 ||
          pos == fragment.currentTabPosition ||
          pos >= totalTabs
        ) {
          return
        }
        val layout = fragment.binding.tabLayout

        // Tab bar and fragment are both moved to the same index.
        layout.selectTab(layout.getTabAt(pos), true)
        fragment.switchTab(pos)
      }
      2 -> {}
      else -> {}
    }
  }
}
