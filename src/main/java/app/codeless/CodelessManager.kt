package app.codeless

import android.hardware.SensorManager
import e7.a_2
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object CodelessManager {
    val isCodelessSetupEnabled = AtomicBoolean(true)
    val isCodelessEnabled = AtomicBoolean(false)
    var sensorManager: SensorManager? = null

    @Volatile
    var isAppIndexing: Boolean = false
    var motionListener: IndexingJob? = null
    private var installId: String? = null

    val codelessSessionState: SessionState = SessionState()

    @JvmStatic
    fun getInstallId(): String? {
        // Returns null when a_2.b flags this class, and also after any error.
        if (a_2.b(CodelessManager::class.java)) {
            return null
        }
        try {
            // The id is created lazily and held only in memory, so each process gets a new one.
            if (installId == null) {
                installId = UUID.randomUUID().toString()
            }
            return installId
        } catch (e: Throwable) {
            a_2.a(e, CodelessManager::class.java)
            return null
        }
    }
}
