package app.menu.callbacks

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2
import P5.ScrollStateHolder

// Kind 2 of MenuScrollListener.onScrollStateChanged (a library scroll-state holder under the R8
// name P5) and the else kind of onScrolled (RecyclerView's package-private FastScroller, R8 name
// z_2, whose fields are private), moved here verbatim. Only library code builds these kinds.
// Not built (left-out.txt).
internal class MenuScrollListenerLibraryCopies(private val target: Any, private val kind: Int) {
  fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    when (kind) {
      2 -> {
        val source = target as ScrollStateHolder

        // State 1 is dragging; any non-zero state counts as scrolling.
        source.isDragging = newState == 1

        source.isScrolling = newState != 0
      }
    }
  }

  fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    when (kind) {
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
