package com.quadadex.newmenu.views

import android.net.Uri
import com.ixravel.solosdk.api.models.objects.MenuCategory

/**
 * What the menu home shows besides the menu lists: the slider, the rewards card and links.
 */
interface MenuHomeView {
    fun openUri(uri: Uri)

    fun showRewardsSection()

    fun updateSliderVisibility()

    fun onListUpdated(list: ArrayList<MenuCategory>?)

    fun setSlides(slides: ArrayList<*>)
}
