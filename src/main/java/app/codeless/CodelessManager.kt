/*
 * Process-wide holder for codeless flags, the sensor manager, the motion listener, the session
 * state and an install id. getInstallId creates a random UUID string on first call and returns
 * that same string afterwards. Errors inside it go to CrashShieldHandler and yield null.
 */
package app.codeless

import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object CodelessManager {
    /**
     * Setup starts enabled while codeless itself starts disabled.
     */
    val isCodelessSetupEnabled = AtomicBoolean(true)
    val isCodelessEnabled = AtomicBoolean(false)
    var sensorManager: SensorManager? = null

    /**
     * Volatile, so a write from one thread is seen by readers on others.
     */
    @Volatile
    var isAppIndexing: Boolean = false
    var motionListener: IndexingJob? = null
    private var installId: String? = null

    val codelessSessionState: SessionState = SessionState()

    @JvmStatic
    fun getInstallId(): String? {
        // Returns null when CrashShieldHandler.isObjectCrashing flags this class, and also after any error.
        if (CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            return null
        }
        try {
            if (installId == null) {
                installId = UUID.randomUUID().toString()
            }
            return installId
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
            return null
        }
    }
}
