/*
 * Clears stored credential state through a CredentialManager built from the fragment's context.
 * Any exception, including one from a detached fragment's requireContext, is caught and logged, so
 * the caller never sees a failure.
 */
package app.auth.otp

import com.quadadex.auth.views.AuthFragment
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import logging.ErrorLogger

internal suspend fun AuthFragment.clearAuthCredentials() {
    try {
        CredentialManager.create(requireContext()).clearCredentialState(ClearCredentialStateRequest())
    } catch (e: Exception) {
        ErrorLogger.log("Failed to clear credential state: ${e.message}")
    }
}
