/*
 * Scans the processes that ActivityManager lists in an error state for a not-responding entry with
 * this app's uid, and turns the main thread's current stack into a JSON array string. The stack is
 * passed with the process's shortMsg to e_2.e, and b() is called on the result. A stack equal to
 * the last reported one is skipped, as is a main thread that ErrorReporter.isReportable rejects.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.instrument.ErrorReporter
import app.shield.CrashShield
import com.bumptech.glide.e_2
import org.json.JSONArray
import java.util.concurrent.Executors

internal object AnrReporter {
    val uid = Process.myUid()
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    val task = AnrCheckTask
    /**
     * Stack string of the last report; a later call that sees the same stack skips it, so one
     * unchanged hang yields one report.
     */
    var lastStackTrace = ""
    fun reportAnr(am: ActivityManager) {

        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // A null list ends the scan with no report.
            val processes: List<ActivityManager.ProcessErrorStateInfo> =
                am.processesInErrorState ?: return

            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == uid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val jsonArray = JSONArray()
                    for (element in mainThread.stackTrace) {
                        jsonArray.put(element.toString())
                    }

                    val stackTrace = jsonArray.toString()

                    if (stackTrace == lastStackTrace) {
                        continue
                    }
                    if (!ErrorReporter.isReportable(mainThread)) {
                        continue
                    }
                    // Set only after both filters pass, so a stack rejected by ErrorReporter is
                    // not remembered and can still be reported on a later call.
                    lastStackTrace = stackTrace
                    val report = e_2.e(process.shortMsg, stackTrace)
                    report.b()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReporter::class.java)
        }
    }

}
