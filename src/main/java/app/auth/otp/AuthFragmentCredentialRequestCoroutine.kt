/*
 * Asks CredentialManager for a credential matching the given request and, on success, posts the
 * result to the UI thread for the fragment to handle. A GetCredentialException ends the call
 * silently.
 */
package app.auth.otp

import com.quadadex.auth.views.AuthFragment
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import app.dispatch2.TaskRunner
import androidx.credentials.exceptions.GetCredentialException

internal suspend fun AuthFragment.requestCredential(request: GetCredentialRequest) {
    try {
        val result = CredentialManager.create(requireContext()).getCredential(requireContext(), request)
        // When the fragment has no activity, the result is dropped.
        activity?.runOnUiThread(TaskRunner(12, result, this@requestCredential))
    } catch (e: GetCredentialException) {
        // Errors from the credential request are ignored
    }
}
