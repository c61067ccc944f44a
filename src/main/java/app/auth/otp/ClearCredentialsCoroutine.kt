/*
 * Suspends while Credential Manager clears the stored credential state for the activity. Any
 * Exception, including coroutine cancellation, is logged with its message instead of being
 * rethrown.
 */
package app.auth.otp

import androidx.credentials.ClearCredentialStateRequest
import androidx.fragment.app.FragmentActivity
import androidx.credentials.CredentialManager
import logging.ErrorLogger

suspend fun clearCredentials(activity: FragmentActivity) {
    try {
        CredentialManager.create(activity)
            .clearCredentialState(ClearCredentialStateRequest())
    }
    catch (e: Exception){
        ErrorLogger.logError("Failed to clear credential state: " + e.message)
    }
}
