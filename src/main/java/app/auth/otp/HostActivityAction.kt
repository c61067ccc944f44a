package app.auth.otp

import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity

/**
 * What the sign-up sheet has its host activity do: kinds 0 and 1 (a warning or login error is
 * shown) and 2 (sign-up is complete) hide the host's loading dialog; kind 3 ends the sign-in
 * screen with RESULT_OK for the screen that opened it.
 */
class HostActivityAction(private val arity: Int, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(host: Any?) {
        when (kind) {
            3 -> (host as SignInActivity).finishTheAuthState()
            else -> (host as BaseActivity).dismissDialogs()
        }
    }
}
