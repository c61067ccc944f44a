package app.menu.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2
import app.menu2.MenuFragment2
import com.quadadex.menu.view.MenuFragment
import P5.ScrollStateHolder
import F5.MenuFragmentBinding

internal class MenuScrollListener(
  private val target: Any,
  private val kind: Int,
) : RecyclerView.OnScrollListener() {

  private fun onScrollIgnored(recyclerView: RecyclerView, dx: Int, dy: Int) {}

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    when (kind) {
      0 -> {
        val fragment = target as MenuFragment

        // isLoaded is true whenever the list is not idle; onScrolled ignores events that arrive
        // while idle.
        fragment.isLoaded = newState != 0
      }
      1 -> {
        val fragment = target as MenuFragment2

        // isInitialized is true during any scroll; the bag animation is hidden only on drag (state
        // 1) and brought back at idle.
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
      2 -> {
        val source = target as ScrollStateHolder

        // State 1 is dragging; any non-zero state counts as scrolling.
        source.isDragging = newState == 1

        source.isScrolling = newState != 0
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
        val firstView = manager.e1(0, manager.G(), true, false)

        // The adapter position of that child, or -1 when no child is fully visible.
        val firstCat = if (firstView == null) -1 else RecyclerView.LayoutManager.S(firstView)

        val lastCat =
          ((fragment.binding as MenuFragmentBinding).recyclerView.layoutManager as LinearLayoutManager).c1()

        val catIds = fragment.viewModel.itemCache.values

        val tabCache = fragment.itemCache

        // A stored category position fully visible at the top wins; otherwise the tab follows the
        // category of lastCat.
        if (catIds.contains(firstCat)) {
          val firstCatId: String? =
            fragment.viewModel.itemCache.entries.find { entry ->
              entry.value == firstCat
            }?.key
          if (firstCatId != null) {
            val exists = tabCache[firstCatId]
            if (exists != null) {
              (fragment.binding as MenuFragmentBinding).tabLayout.selectTab(exists, true)
            }
          }
          return
        }
        if (fragment.adapter.getMenuCategory(lastCat) != null) {
          val lookupCat = fragment.adapter.getMenuCategory(lastCat)

          if (lookupCat != null) {
            val exists = tabCache[lookupCat.id]
            if (exists != null) {
              (fragment.binding as MenuFragmentBinding).tabLayout.selectTab(exists, true)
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

        val pos = lm.a1()
        val totalTabs = fragment.binding.tabLayout.tabCount

        // pos indexes tabs directly, so only 0 to tabCount-1 that differs from the current tab is
        // acted on.
        if (pos < 0 || totalTabs <= 0 ||
          pos == fragment.currentTabPosition ||
          pos >= totalTabs
        ) {
          return
        }
        val layout = fragment.binding.tabLayout

        layout.k(layout.g(pos), true)
        fragment.switchTab(pos)
      }
      2 -> {}
      else -> {
        val rv = recyclerView
        val offsetX = rv.computeHorizontalScrollOffset()
        val offsetY = rv.computeVerticalScrollOffset()
        val w = target as z_2
        val rangeY = w.s.computeVerticalScrollRange()
        val visibleY = w.r
        val thumbY = w.a

        // The vertical thumb applies only if content exceeds the visible height and that height is
        // at least w.a.
        val vScrollable = rangeY - visibleY > 0 && visibleY >= thumbY
        w.t = vScrollable

        val rangeX = w.s.computeHorizontalScrollRange()
        val visibleX = w.q

        // The horizontal check also compares against w.a.
        val hScrollable = rangeX - visibleX > 0 && visibleX >= thumbY
        w.u = hScrollable

        if (!vScrollable && !hScrollable) {
          // When neither axis scrolls, w.f(0) runs only if w.v is non-zero.
          if (w.v != 0) {
            w.f(0)
          }
        } else {
          if (vScrollable) {
            val thumbTopY = visibleY.toFloat()
            // Example: visibleY 1000, rangeY 4000, offsetY 1500 gives l = (500 + 1500) * 1000 /
            // 4000 = 500 and k = min(1000, 250) = 250.
            w.l = ((thumbTopY / 2.0f + offsetY) * thumbTopY / rangeY).toInt()
            w.k = Math.min(visibleY, visibleY * visibleY / rangeY)
          }

          if (w.u) {
            val thumbLeftX = visibleX.toFloat()
            w.o = ((thumbLeftX / 2.0f + offsetX) * thumbLeftX / rangeX).toInt()
            w.n = Math.min(visibleX, visibleX * visibleX / rangeX)
          }
          val state = w.v
          // w.f(1) runs only when w.v is 0 or 1.
          if (state != 0 && state != 1) {
            return
          }
          w.f(1)
        }
      }
    }
  }
}
