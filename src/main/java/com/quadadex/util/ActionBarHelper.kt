package com.quadadex.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.play.core.review.ReviewManagerFactory
import i.c_2
import i.e_2

class ActionBarHelper(@JvmField val activity: Activity, variant: Int) : c_2 {

    fun launchReviewFlow() {
        // The flag is set before the request, so the flow is tried at most once per process even
        // when the request fails.
        if (RatingState.hasShownRating) return
        RatingState.hasShownRating = true
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().b { task ->
            manager.launchReviewFlow(activity, task.getResult())
        }
    }

    override fun d(): Context {
        val actionBar = activity.actionBar
        // Without an action bar, the activity itself supplies the theme.
        return if (actionBar != null) actionBar.themedContext else activity
    }

    override fun g(): Drawable? {
        val attrs = d()
            .obtainStyledAttributes(null, intArrayOf(android.R.attr.homeAsUpIndicator), android.R.attr.actionBarStyle, 0)
        val drawable = attrs.getDrawable(0)
        attrs.recycle()
        return drawable
    }

    override fun i(resId: Int) {
        activity.actionBar?.let {
            e_2.a(it, resId)
        }
    }
}
