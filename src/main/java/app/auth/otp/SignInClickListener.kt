/*
 * Routes sign-in screen taps by kind: asking for a name, finishing without checkout, or starting a
 * Facebook or Google login. Both social logins show the loading dialog first. Facebook logs out
 * any current session, and Google calls handleGoogleLogout before its credential request.
 */
package app.auth.otp

import android.view.View
import app.opengraph.CallbackHub
import com.quadadex.auth.views.SignInActivity
import java.util.concurrent.Executors
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import com.facebook.FacebookSdk
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.facebook.login.LoginManager
import com.facebook.internal.Validate

class SignInClickListener(private val activity: SignInActivity, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> activity.promptForName()
      1 -> { activity.checkout = false; activity.onAuthenticationComplete() }
      2 -> { LoginManager.getInstance().logOut(); activity.showLoadingDialog()
        // The app id read from resources is checked as non-empty and set on the SDK before logIn
        // runs.
        val id = activity.getString(2132017475).also { Validate.notNullOrEmpty(it, "applicationId"); FacebookSdk.setApplicationId(it) }
        val perms = listOf("public_profile", "email")
        LoginManager.getInstance().logIn(activity, perms) }
      else -> { val key = SignInActivity.START_POSITION; activity.showLoadingDialog(); activity.handleGoogleLogout()
        val clientId = activity.getString(2132017491)
        val option = GetSignInWithGoogleOption.Builder(clientId).build()
        val options = ArrayList<GetSignInWithGoogleOption>()
        options.add(option)
        val request = GetCredentialRequest(options.toList())
        // A new single-thread executor is created on every tap. CallbackHub kind 20 receives the
        // credential result, and sessionHelper must be set or the !! throws.
        activity.sessionHelper!!.getCredentialAsync(activity, request, null, Executors.newSingleThreadExecutor(), CallbackHub(activity, 20) as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) }
    }
  }
}
