package app.logging

import android.util.Log

/** The app's debug trace (menu rebuilds and the like), to logcat under the tag "AppLogger". */
object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("AppLogger", message)
    }
}
