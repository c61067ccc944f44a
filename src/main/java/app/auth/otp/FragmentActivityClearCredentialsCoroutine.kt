/*
 * Clears stored credential state with a CredentialManager built from the activity itself, catching
 * and logging any exception so the suspend call always completes normally.
 */
package app.auth.otp

import androidx.fragment.app.FragmentActivity
import androidx.credentials.CredentialManager
import androidx.credentials.ClearCredentialStateRequest
import logging.ErrorLogger

internal suspend fun FragmentActivity.clearActivityCredentials() {
    try {
        // Clears through the activity's CredentialManager; failures are only logged.
        CredentialManager.create(this).clearCredentialState(ClearCredentialStateRequest())
    } catch (e: Exception) {
        ErrorLogger.log("Failed to clear credential state: ${e.message}")
    }
}
