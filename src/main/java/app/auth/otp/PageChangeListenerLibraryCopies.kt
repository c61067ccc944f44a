package app.auth.otp

import app.dots.ui.DotsListener
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * Branches moved verbatim out of PageChangeListener: the default type of onPageSelected
 * (MaterialCalendarView's own month pager listener, on its R8-named private fields) and type 1 of
 * onPageScrolled (the dots indicator's internal pager listener). Only library code constructs
 * those types; the app uses type 0 (AuthFragment's pager).
 */
class PageChangeListenerLibraryCopies(val mType: Int, val mViewThatImplementsOnpageChangeListener: Any) {
    fun onPageSelected(i2: Int) {
        when (mType) {
            else -> {
                val materialCalendarView = mViewThatImplementsOnpageChangeListener as MaterialCalendarView
                materialCalendarView.a.i = materialCalendarView.H
                materialCalendarView.H = materialCalendarView.C.m.getItem(i2)
                materialCalendarView.d()
            }
        }
    }

    fun onPageScrolled(i2: Int, f: Float, positionOffsetPixels: Int) {
        // Only type 1 reacts to scrolling. The other types ignore it.
        if (mType == 1) {
            (mViewThatImplementsOnpageChangeListener as DotsListener).onPageScrolled(i2, f)
        }
    }
}
