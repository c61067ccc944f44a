/*
 * Listens for navigation destination changes and ignores them, so attaching it does not affect
 * navigation.
 */
package com.quadadex.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class MainDestinationListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Destination changes need no handling here
    }
}
