/*
 * Turns a tap on an indicator dot into a page change. Kind picks DotsIndicator or
 * StrokeDotsIndicator, and the page at position is selected only if dots are clickable and the
 * position lies inside the pager.
 */
package app.dots.ui

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator

internal class DotsClickListener(
    private val indicator: DotsIndicatorBase,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dotsIndicator = indicator as DotsIndicator
                // A null pager counts as zero pages, so nothing is selected. With 3 pages,
                // position 3 fails 3 < 3 and the tap is ignored.
                if (dotsIndicator.dotsClickable && position < (dotsIndicator.pager?.count ?: 0)) {
                    dotsIndicator.pager!!.selectPage(position)
                }
            }
            else -> {
                val strokeDotsIndicator = indicator as StrokeDotsIndicator
                if (strokeDotsIndicator.dotsClickable && position < (strokeDotsIndicator.pager?.count ?: 0)) {
                    strokeDotsIndicator.pager!!.selectPage(position)
                }
            }
        }
    }
}
