/*
 * Handles the guest screen's clicks, with kind choosing the action: kind 0 goes back, and any
 * other kind starts Google sign-in. Sign-in shows a loading dialog, signs out of Google first, and
 * builds a credential request with the app's web client ID. It then sends the request
 * asynchronously, and the response or error is handed back to the activity on the UI thread.
 */
package app.auth.otp

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import android.view.View
import com.quadadex.R
import com.quadadex.auth.views.GuestActivity
import androidx.credentials.GetCredentialRequest
import com.quadadex.utils.helper.AppPreferences
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import java.util.concurrent.Executors

internal class GuestActivityClickListener(private val activity: GuestActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                activity.showLoadingDialog()
                activity.showLoadingDialog()
                activity.handleGoogleLogout()
                val serverClientId = activity.getString(R.string.default_web_client_id)
                val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(serverClientId).build()
                val options = ArrayList<GetGoogleIdOption>()
                options.add(googleIdOption)
                val request = GetCredentialRequest(options.toList())
                // Each click creates its own single-thread executor for the async callback.
                val executor = Executors.newSingleThreadExecutor()
                activity.helper.getCredentialAsync(
                    activity,
                    request,
                    null,
                    executor,
                    object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                        // The callbacks may run off the main thread, so both switch to the UI
                        // thread before touching the activity. An error shows the translated
                        // google_error message.
                        override fun onResult(result: GetCredentialResponse) = activity.runOnUiThread { activity.onGoogleCredential(result) }
                        override fun onError(e: GetCredentialException) = activity.runOnUiThread { activity.showErrorMessage(AppPreferences.getInstance().translate("google_error")) }
                    }
                )
            }
        }
    }
}
