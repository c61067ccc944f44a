package repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Remote configuration for the view models: config is read after activate().
 */
class FirebaseRemoteRepository(val config: FirebaseRemoteConfig) {

    /**
     * Activates the last fetched values and resumes with whether they changed; a failed
     * activation is thrown to the caller.
     */
    suspend fun activate(): Boolean = suspendCoroutine { continuation ->
        config.activate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result == true)
            } else {
                continuation.resumeWithException(task.exception ?: IllegalStateException("activate failed"))
            }
        }
    }
}
