/*
 * Acts only when a page is selected. With type 0 it tells the AuthFragment's pager adapter that
 * its data changed; every other type, and the scroll callbacks, do nothing.
 */
package app.auth.otp

import androidx.viewpager.widget.ViewPager
import com.quadadex.auth.views.AuthFragment

class PageChangeListener : ViewPager.OnPageChangeListener {
    val mType: Int
    val mViewThatImplementsOnpageChangeListener: Any

    override fun onPageScrollStateChanged(newState: Int) {
    }

    /**
     * Type 0 requires the stored object to be an AuthFragment with a non-null pagerAdapter, or
     * this throws.
     */
    override fun onPageSelected(i2: Int) {
        when (mType) {
            0 -> {
                // Tell the pager adapter's observers that its data changed
                val adapter = (mViewThatImplementsOnpageChangeListener as AuthFragment).pagerAdapter!!
                adapter.notifyDataSetChanged()
            }
            1 -> {
            }
        }
    }

    override fun onPageScrolled(i2: Int, f: Float, positionOffsetPixels: Int) {
    }

    constructor(viewThatImplementsOnpageChangeListener: Any, type: Int) {
        mViewThatImplementsOnpageChangeListener = viewThatImplementsOnpageChangeListener
        mType = type
    }
}
