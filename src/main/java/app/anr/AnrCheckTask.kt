/*
 * Runnable that fetches the ActivityManager through the app context and passes it to
 * AnrReporter.reportAnr, skipping the run when CrashShield flags this object and handing
 * non-Exception throwables to CrashShield.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import app.sdk.AppContextProvider
import app.shield.CrashShield

internal object AnrCheckTask : Runnable {
    override fun run() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val am =
                AppContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrReporter.reportAnr(am)
        } catch (e: Exception) {
            // Ordinary failures while checking are ignored.
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }
}
