package app.auth.otp

import com.quadadex.auth.views.AuthFragment
import credentials.CredentialRequest
import app.dispatch2.TaskRunner
import app.errors.TypedError

internal suspend fun AuthFragment.requestCredential(request: CredentialRequest) {
    try {
        val result = credentialManager.getCredential(requireContext(), request)
        // The result is handed to the UI thread and dropped when no activity is attached.
        activity?.runOnUiThread(TaskRunner(12, result, this@requestCredential))
    } catch (e: TypedError) {
        // Errors from the credential request are ignored
    }
}
