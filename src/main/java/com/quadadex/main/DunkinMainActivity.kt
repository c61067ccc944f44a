/*
 * Installs a layout that holds a bottom navigation bar and a navigation host container, then
 * attaches a destination listener to that host's navigation controller. The layout is inflated
 * detached and each required child is checked in turn. The layout becomes the content only when
 * both children are found.
 */
package com.quadadex.main

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import views.ViewUtils as ChildViews
import com.quadadex.R

class DunkinMainActivity : Hilt_DunkinMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and makes sure every required child view is present
        val view = layoutInflater.inflate(2131558444, null, false)
        // id always holds the child being checked, so after a failed lookup it names that child in
        // the exception below.
        var id = 2131362040
        if (ChildViews.findChildViewById(2131362040, view) as BottomNavigationView? != null) {
            id = R.id.navHostFragmentServicing
            if (ChildViews.findChildViewById(R.id.navHostFragmentServicing, view) as FragmentContainerView? != null) {
                setContentView(view as ConstraintLayout)
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.navHostFragmentServicing) as NavHostFragment
                navHostFragment.navController.addOnDestinationChangedListener(MainDestinationListener())
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
