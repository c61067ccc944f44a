package app.auth.otp

import androidx.viewpager.widget.ViewPager
import app.dots.ui.DotsListener
import com.quadadex.auth.views.AuthFragment
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * Type 0 refreshes the auth pager, type 1 forwards scroll offsets to the dots, and any other value
 * updates the calendar view.
 */
class PageChangeListener : ViewPager.OnPageChangeListener {
    val mType: Int
    val mViewThatImplementsOnpageChangeListener: Any

    override fun onPageScrollStateChanged(newState: Int) {
    }

    override fun onPageSelected(i2: Int) {
        when (mType) {
            0 -> {
                // Tell the pager adapter's observers that its data changed
                val adapter = (mViewThatImplementsOnpageChangeListener as AuthFragment).pagerAdapter!!
                adapter.notifyDataSetChanged()
            }
            1 -> {
            }
            else -> {
                val materialCalendarView = mViewThatImplementsOnpageChangeListener as MaterialCalendarView
                materialCalendarView.a.i = materialCalendarView.H
                materialCalendarView.H = materialCalendarView.C.m.getItem(i2)
                materialCalendarView.d()
            }
        }
    }

    override fun onPageScrolled(i2: Int, f: Float, positionOffsetPixels: Int) {
        // Only type 1 reacts to scrolling. The other types ignore it.
        if (mType == 1) {
            (mViewThatImplementsOnpageChangeListener as DotsListener).onPageScrolled(i2, f)
        }
    }

    constructor(viewThatImplementsOnpageChangeListener: Any, type: Int) {
        mViewThatImplementsOnpageChangeListener = viewThatImplementsOnpageChangeListener
        mType = type
    }
}
