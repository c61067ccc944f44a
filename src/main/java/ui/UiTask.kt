package ui

import androidx.credentials.GetCredentialResponse
import com.quadadex.auth.views.SignInActivity
import com.quadadex.auth.views.SignUpActivity

/**
 * Work the credential manager's callbacks hand back to a sign-in screen's UI thread: kind 7 signs
 * the sign-in screen in with the credential response in argument, kind 9 shows the sign-up
 * screen the error message in argument, kind 10 signs the sign-up screen in with the response.
 */
class UiTask(val kind: Int, val target: Any?, val argument: Any?, val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as SignInActivity).onGoogleCredential(argument as GetCredentialResponse)
            9 -> (target as SignUpActivity).showError(argument as String?)
            else -> (target as SignUpActivity).onGoogleCredential(argument as GetCredentialResponse)
        }
    }
}
