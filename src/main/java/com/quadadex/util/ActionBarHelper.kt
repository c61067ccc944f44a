/*
 * Adapts the Activity's platform action bar to the drawer toggle's delegate callbacks. Each
 * callback reads or writes activity.actionBar, and when the bar is null it either does nothing or
 * falls back to the Activity itself. The class can also start one in-app review request while the
 * shared rating flag stays set.
 */
package com.quadadex.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.ActionBarDrawerToggle

class ActionBarHelper(@JvmField val activity: Activity, variant: Int) : ActionBarDrawerToggle.Delegate {

    fun launchReviewFlow() {
        // The flag is set before the async request starts, so a later call does not retry a
        // request that failed or never launched.
        if (RatingState.INSTANCE.hasShownRating) return
        RatingState.INSTANCE.hasShownRating = true
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.getResult())
        }
    }

    override fun getActionBarThemedContext(): Context {
        val actionBar = activity.actionBar
        return if (actionBar != null) actionBar.themedContext else activity
    }

    override fun getThemeUpIndicator(): Drawable? {
        // Reads the up indicator from the action bar style within the bar's themed context, and
        // the typed array is recycled after that single read.
        val attrs = getActionBarThemedContext()
            .obtainStyledAttributes(null, intArrayOf(android.R.attr.homeAsUpIndicator), android.R.attr.actionBarStyle, 0)
        val drawable = attrs.getDrawable(0)
        attrs.recycle()
        return drawable
    }

    override fun setActionBarDescription(resId: Int) {
        activity.actionBar?.let {
            it.setHomeActionContentDescription(resId)
        }
    }

    override fun setActionBarUpIndicator(upDrawable: Drawable?, resId: Int) {
        activity.actionBar?.let {
            it.setHomeAsUpIndicator(upDrawable)
            it.setHomeActionContentDescription(resId)
        }
    }

    override fun isNavigationVisible(): Boolean {
        val actionBar = activity.actionBar
        return actionBar != null && (actionBar.displayOptions and android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0
    }
}
