package app.auth.otp

import androidx.fragment.app.FragmentActivity
import app.callbacks3.Dispatcher
import credentials.EmptyResponse
import logging.ErrorLogger

internal suspend fun FragmentActivity.clearActivityCredentials() {
    try {
        // Clears through a Dispatcher built with kind 3; failures are only logged.
        Dispatcher(this, 3).clearCredentialState(EmptyResponse())
    } catch (e: Exception) {
        ErrorLogger.log("Failed to clear credential state: ${e.message}")
    }
}
