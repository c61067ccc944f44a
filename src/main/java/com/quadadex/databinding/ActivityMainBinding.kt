/*
 * Inflates activity_main and looks up its views once, at construction, so callers read fields
 * instead of searching the view tree. Every lookup is forced non-null, so a layout lacking any of
 * these ids throws while the binding is built rather than at first use.
 */
package com.quadadex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.quadadex.R
import com.quadadex.common.footer.CartFooter
import com.quadadex.common.toolbar.DunkinToolbar

/**
 * Views of activity_main as MainActivity's callers reach them. toolbar and dunkinMainToolbar are
 * the same view; sideMenu groups the drawer's own views.
 */
class ActivityMainBinding(val root: DrawerLayout) {

    /**
     * The layoutCmsPages id is searched only inside the side menu container, so it must sit within
     * that view.
     */
    class SideMenu(val root: LinearLayout) {
        val layoutCmsPages: LinearLayout = root.findViewById<LinearLayout>(R.id.layoutCmsPages)!!
    }

    /**
     * The drawer is the inflated root itself, not a child view.
     */
    val drawerLayout: DrawerLayout = root
    val contentContainer: LinearLayout = root.findViewById<LinearLayout>(R.id.contentContainer)!!
    val dunkinMainToolbar: DunkinToolbar = root.findViewById<DunkinToolbar>(R.id.dunkinMainToolbar)!!
    val toolbar: DunkinToolbar = dunkinMainToolbar
    val scheduleContainer: View = root.findViewById<View>(R.id.scheduleContainer)!!
    val cartFooter: CartFooter = root.findViewById<CartFooter>(R.id.cartFooter)!!
    val sideMenu = SideMenu(root.findViewById<LinearLayout>(R.id.sideMenu)!!)
    val overlay: View = root.findViewById<View>(R.id.overlay)!!

    companion object {
        /**
         * This inflates without a parent, so the caller must set root as the content view. The
         * cast fails if the layout's root is not a DrawerLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout)
    }
}
