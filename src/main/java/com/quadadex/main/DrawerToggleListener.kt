package com.quadadex.main

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.drawerlayout.widget.DrawerLayout
import com.quadadex.util.ActionBarHelper
import com.quadadex.utils.helper.LocaleHelper

/**
 * Drawer listener for [MainActivity]: drives the drawer arrow, updates the action bar
 * description and moves the content container along with the drawer.
 */
class DrawerToggleListener(
    private val activity: MainActivity,
    layout: DrawerLayout,
) : DrawerLayout.DrawerListener {

    /**
     * The activity's own delegate is used when it provides one, and !! throws if that delegate is
     * null. Otherwise ActionBarHelper drives the action bar.
     */
    private val toggleDelegate: ActionBarDrawerToggle.Delegate =
        if (activity is ActionBarDrawerToggle.DelegateProvider) {
            (activity as ActionBarDrawerToggle.DelegateProvider).drawerToggleDelegate!!
        } else {
            ActionBarHelper(activity, 1)
        }
    private val drawerArrow = DrawerArrowDrawable(toggleDelegate.actionBarThemedContext)

    // content description string resources
    private val openDrawerRes: Int = 2132017188
    private val closeDrawerRes: Int = 2132017188

    init {
        toggleDelegate.getThemeUpIndicator()
    }

    override fun onDrawerOpened(drawerView: View) {
        setArrowProgress(1f)
        // While the drawer is open, the description names the closing action; onDrawerClosed sets
        // the opening one.
        toggleDelegate.setActionBarDescription(closeDrawerRes)
    }

    override fun onDrawerClosed(drawerView: View) {
        setArrowProgress(0f)
        toggleDelegate.setActionBarDescription(openDrawerRes)
    }

    /**
     * Moves the content container by the drawer's visible width; the direction depends on
     * whether the layout is right-to-left or Arabic.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The arrow gets the offset clamped to 0..1, so an overshoot such as 1.02 draws as 1.
        setArrowProgress(minOf(1f, maxOf(0f, slideOffset)))
        // The unclamped offset is used here. For example, a 300 px drawer at offset 0.5 moves the
        // content 150 px, to the right for RTL or Arabic and to the left otherwise.
        val drawerDelta = drawerView.width * slideOffset
        val localeHelper = LocaleHelper.getInstance()
        if (localeHelper.isRtl() || localeHelper.isArabic()) {
            activity.binding.contentContainer.translationX = drawerDelta
        } else {
            activity.binding.contentContainer.translationX = -drawerDelta
        }
    }

    override fun onDrawerStateChanged(newState: Int) = Unit

    private fun setArrowProgress(progress: Float) {
        // The mirror flips only at the exact ends, so the arrow does not flip partway through a
        // slide.
        if (progress == 1f) {
            drawerArrow.setVerticalMirror(true)
        } else if (progress == 0f) {
            drawerArrow.setVerticalMirror(false)
        }
        drawerArrow.setProgress(progress)
    }
}
