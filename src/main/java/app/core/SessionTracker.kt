package app.core

import android.util.Log

/**
 * The backend session TaskDispatcher.launchSession and restartSession open. start() runs once the
 * session's base URL and application name are stored in TaskDispatcher.instance and the API client
 * is rebuilt, and notes in the log which backend and application the session is for.
 */
object SessionTracker {
    @JvmStatic
    fun start() {
        val session = TaskDispatcher.instance
        Log.d("SessionTracker", "Session started for " + session?.secondary + " at " + session?.primary)
    }
}
