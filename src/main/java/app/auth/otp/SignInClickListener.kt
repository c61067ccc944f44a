package app.auth.otp

import android.view.View
import app.opengraph.CallbackHub
import com.quadadex.auth.views.SignInActivity
import java.util.concurrent.Executors
import credentials.SignInRequest
import sdk.AppContextProvider
import signin.ServerClientIdOption
import social.SocialLogin
import validation.ArgumentValidator

/**
 * Click handler for the sign-in buttons. Kind selects the flow.
 */
class SignInClickListener(private val activity: SignInActivity, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> activity.promptForName()
      1 -> { activity.setCheckout(false); activity.onAuthenticationComplete() }
      // Any previous social session is logged out before a new login asking for public profile and
      // email.
      2 -> { SocialLogin.getInstance().logOut(); activity.showLoadingDialog()
        // The application id is validated and stored globally before logIn is called.
        val id = activity.getString(2132017475).also { ArgumentValidator.validate(it, "applicationId"); AppContextProvider.applicationId = it }
        val perms = listOf("public_profile", "email")
        SocialLogin.getInstance().logIn(activity, perms) }
      else -> { val key = SignInActivity.START_POSITION; activity.showLoadingDialog(); activity.handleGoogleLogout()
        val clientId = activity.getString(2132017491)
        val option = ServerClientIdOption(clientId)
        val options = ArrayList<ServerClientIdOption>()
        options.add(option)
        val request = SignInRequest(options.toList())
        // The result goes to CallbackHub kind 20, and the request runs on a new single-thread
        // executor.
        activity.signInClient.requestAsync(activity, request, null, Executors.newSingleThreadExecutor(), CallbackHub(activity, 20)) }
    }
  }
}
