package background

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's background thread for work that must not hold up the screen (remote-config fetches,
 * analytics), and the remote config that work reads.
 */
class TaskRunner private constructor() {

    private val background: Executor = Executors.newSingleThreadExecutor()

    /** Read when first needed, so a screen can hold the runner before Firebase is up. */
    val config: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun background(): Executor = background

    companion object {
        private var instance: TaskRunner? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaskRunner = instance ?: TaskRunner().also { instance = it }
    }
}
