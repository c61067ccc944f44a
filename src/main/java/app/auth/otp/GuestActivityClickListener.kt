package app.auth.otp

import analytics.AnalyticsLogger
import android.view.View
import com.quadadex.R
import com.quadadex.auth.views.GuestActivity
import credentials.CredentialRequest
import signin.GoogleIdOption
import java.util.concurrent.Executors

internal class GuestActivityClickListener(private val activity: GuestActivity, private val kind: Int) :
    View.OnClickListener {
    /**
     * kind 0 goes back; any other kind starts Google sign-in.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                activity.showLoadingDialog()
                activity.showLoadingDialog()
                // Signs out of Google before requesting a new credential.
                activity.handleGoogleLogout()
                val serverClientId = activity.getString(R.string.default_web_client_id)
                val googleIdOption = GoogleIdOption(serverClientId)
                val options = ArrayList<GoogleIdOption>()
                options.add(googleIdOption)
                val request = CredentialRequest(options.toList())
                // A new single-thread executor is created on every click.
                val executor = Executors.newSingleThreadExecutor()
                activity.helper.getCredentialAsync(
                    activity,
                    request,
                    null,
                    executor,
                    AnalyticsLogger(activity, 20)
                )
            }
        }
    }
}
