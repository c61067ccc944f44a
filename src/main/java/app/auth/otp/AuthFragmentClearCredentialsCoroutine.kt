package app.auth.otp

import com.quadadex.auth.views.AuthFragment
import credentials.EmptyResponse
import logging.ErrorLogger

/**
 * Failures are logged and swallowed, so callers always continue after clearing.
 */
internal suspend fun AuthFragment.clearAuthCredentials() {
    try {
        credentialManager.clearCredentialState(EmptyResponse())
    } catch (e: Exception) {
        ErrorLogger.log("Failed to clear credential state: ${e.message}")
    }
}
