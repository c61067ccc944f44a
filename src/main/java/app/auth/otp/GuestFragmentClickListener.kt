/*
 * Handles the guest fragment's clicks, with kind choosing the action: kind 0 navigates up, kind 1
 * submits the guest form, and any other kind starts Google sign-in. The form path reads the name
 * and phone from the binding, joins the phone to the selected dial code, and passes both with the
 * country index to the auth presenter. The sign-in path launches two coroutines in the fragment's
 * lifecycleScope, one clearing stored credentials and one requesting a Google ID credential. A
 * successful result goes back through the activity's UI thread.
 */
package app.auth.otp

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.quadadex.R
import com.quadadex.auth.views.GuestFragment
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import androidx.credentials.GetCredentialRequest
import androidx.credentials.ClearCredentialStateRequest
import app.dispatch2.TaskRunner
import androidx.credentials.exceptions.GetCredentialException
import kotlinx.coroutines.launch
import logging.ErrorLogger
import navigation.NavigationHelper
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import validation.ImageUrlHelper

internal class GuestFragmentClickListener(
    private val fragment: GuestFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> NavigationHelper.findNavController(fragment).navigateUp()
            1 -> {
                val activity = fragment.activity
                // The loading dialog is shown only while the fragment is attached. The activity
                // must be a BaseActivity, or the cast throws.
                if (activity != null) {
                    (activity as BaseActivity).showLoadingDialog()
                }
                val presenter = fragment.authPresenter
                val etName = fragment.binding.fullNameInput as EditText
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters, so " abc " becomes "abc".
                val name = etName.text.toString().trim { it <= ' ' }
                val dialCode = fragment.dialCode
                val etPhoneSuffix = fragment.binding.phoneInput as EditText
                val phoneNumber = etPhoneSuffix.text.toString().trim { it <= ' ' }
                // With dialCode "+44" and input "7700", the string passed to formatPhoneNumber is
                // "+447700".
                val fullPhone = ImageUrlHelper.formatPhoneNumber(dialCode + phoneNumber)
                presenter.continueAsGuest(fragment.selectedCountryIndex, name, fullPhone)
            }

            else -> {
                fragment.showLoadingDialog()
                fragment.lifecycleScope.launch {
                    try {
                        fragment.credentialManager.clearCredentialState(ClearCredentialStateRequest())
                    } catch (e: Exception) {
                        ErrorLogger.log("Failed to clear credential state: ${e.message}")
                    }
                }
                val serverClientId = fragment.getString(R.string.default_web_client_id)
                val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(serverClientId).build()
                val options = ArrayList<GetGoogleIdOption>()
                options.add(googleIdOption)
                val request = GetCredentialRequest(options.toList())
                fragment.lifecycleScope.launch {
                    try {
                        val result =
                            fragment.credentialManager.getCredential(fragment.requireContext(), request)
                        // When the fragment is detached, the activity is null and the result is
                        // not delivered.
                        fragment.activity?.runOnUiThread(TaskRunner(13, result, fragment))
                    } catch (e: GetCredentialException) {
                        // A cancelled or failed request closes the loading dialog and tells the user
                        fragment.showErrorMessage(AppPreferences.getInstance().translate("google_error"))
                    }
                }
            }
        }
    }
}
