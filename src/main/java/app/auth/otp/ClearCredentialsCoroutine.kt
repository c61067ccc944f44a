package app.auth.otp

import androidx.credentials.ClearCredentialStateRequest
import androidx.fragment.app.FragmentActivity
import app.callbacks3.Dispatcher
import logging.ErrorLogger

/**
 * Failures are logged and swallowed, so the caller carries on without an error.
 */
suspend fun clearCredentials(activity: FragmentActivity) {
    try {
        Dispatcher(activity, 3)
            .clearCredentialState(ClearCredentialStateRequest())
    }
    catch (e: Exception){
        ErrorLogger.logError("Failed to clear credential state: " + e.message)
    }
}
