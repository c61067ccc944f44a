/*
 * Turns the app bar's collapse offset into a bottom margin for the fragment's body layout and an
 * alpha for its tab views, and toggles an overlay and the category adapter's top view. Each
 * callback reads the margin bounds from dimension resources, picked by whether the configured
 * category display matches the menu flag. It writes the results into fragment fields, and the
 * outer catch reuses one of them when a later step fails.
 */
package app.menu2

import android.view.View
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.appbar.AppBarLayout
import flags.AppFlags

class AppBarOffsetListener(val fragment: MenuFragment2) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        try {
            val maxScroll = Math.abs(appBarLayout.totalScrollRange)
            val offset = Math.abs(verticalOffset)

            try {
                fragment.activity?.let { activity ->
                    var maxMargin = activity.resources.getDimensionPixelSize(R.dimen.wide_margin_bottom_menu)
                    var minMargin = activity.resources.getDimensionPixelSize(R.dimen.small_margin_bottom_menu)
                    if (!AppPreferences.getInstance().getAppConfig().attributes.settings.categoryDisplay.equals(
                            AppFlags.menuCategoryDisplay, true
                        )
                    ) {
                        maxMargin = activity.resources.getDimensionPixelSize(R.dimen.wide_margin_bottom_menu_store)
                        minMargin = activity.resources.getDimensionPixelSize(R.dimen.small_margin_bottom_menu_store)
                    }
                    val margin: Int
                    // Integer steps. With maxScroll 300, maxMargin 40 and minMargin 10, interval
                    // is 10. Offset 0 then gives 10 + 300/10 = 40, offset 150 gives 25 and offset
                    // 300 gives 10. A zero interval throws at the division below and lands in the
                    // inner catch.
                    val interval = maxScroll / (maxMargin - minMargin)
                    val diff = maxScroll - offset
                    val value = minMargin + diff / interval
                    if (value > maxMargin) {
                        margin = maxMargin
                    } else {
                        margin = value
                    }
                    fragment.selectedPosition = margin
                    // This is the fraction of scroll still left. Diff 150 of maxScroll 300 gives
                    // 150 / 3 / 100 = 0.5, so the tabs are opaque when the bar is expanded and
                    // invisible when it is fully collapsed.
                    fragment.scaleFactor = diff / (maxScroll / 100F) / 100
                    val currentFactor = fragment.scaleFactor
                    for (i in fragment.tabViews.indices) {
                        if (fragment.tabViews[i] != null) {
                            fragment.tabViews[i]!!.alpha = currentFactor
                        }
                        if (fragment.tabViews[i] != null) {
                            fragment.tabViews[i]!!.invalidate()
                        }
                    }

                    fragment.setViewBottomMargin(margin, fragment.binding.bodyLayout)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This stays true until the bar is fully collapsed, and the overlay is shown over that
            // whole range.
            fragment.isFirstLoad = if (offset < maxScroll) {
                fragment.binding.overlayViewA.visibility = View.VISIBLE
                true
            } else {
                fragment.binding.overlayViewA.visibility = View.GONE
                false
            }
            val value = fragment.categoryAdapter
            val isFirstLoad = fragment.isFirstLoad
            // The top view flag is pushed to the adapter only while the adapter has no categories.
            if (value.categories.isEmpty()) {
                value.showTopView = isFirstLoad
                value.notifyDataSetChanged()
            }
        } catch (e: Exception) {

            // Reapplies the last margin computed in the try block, and is skipped while
            // selectedPosition still holds -1.
            if (fragment.selectedPosition != -1) {
                fragment.setViewBottomMargin(fragment.selectedPosition, fragment.binding.bodyLayout)
            }

            e.printStackTrace()
        }
    }
}
