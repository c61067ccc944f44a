package com.quadadex.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the IO dispatcher, then runs [NavigationSuspendLambda] on the main thread.
 */
class MainStartupSuspendLambda(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
        }
        // NavController calls need the main thread, so navigation runs under Dispatchers.Main
        // after the IO block returns.
        withContext(Dispatchers.Main) {
            NavigationSuspendLambda(activity).invoke()
        }
    }
}
