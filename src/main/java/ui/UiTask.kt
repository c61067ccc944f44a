package ui

import androidx.credentials.GetCredentialResponse
import com.quadadex.auth.views.SignUpActivity

/**
 * Work the credential manager's callback hands back to the sign-up screen's UI thread: kind 9
 * shows the error message in argument, kind 10 signs in with the credential response in argument.
 */
class UiTask(val kind: Int, val target: Any?, val argument: Any?, val flag: Boolean) : Runnable {
    override fun run() {
        val activity = target as SignUpActivity
        when (kind) {
            9 -> activity.showError(argument as String?)
            else -> activity.onGoogleCredential(argument as GetCredentialResponse)
        }
    }
}
