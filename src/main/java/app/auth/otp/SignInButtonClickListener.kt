/*
 * Handles the submit and country-selector taps of the phone login form. Kind 0 shows the loading
 * dialog through ActivityActionHandler kind 4 on a SignInActivity host. It then either logs in
 * with the phone number or resends the SMS code, depending on the session's provider. Other kinds
 * open the country spinner.
 */
package app.auth.otp

import android.view.View
import com.quadadex.auth.views.SignInActivity
import com.quadadex.model.Country
import com.quadadex.utils.helper.SessionPrefs
import helpers.ActivityHelper
import validation.ImageUrlHelper

class SignInButtonClickListener(private val presenter: OtpVerificationFragment, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> { presenter.activity?.let { ActivityHelper.withActivity(it as? SignInActivity, ActivityActionHandler(4)) }
        if (SessionPrefs.getInstance().getProvider() == 0) {
          presenter.presenter?.let {
            val phone = presenter.binding?.phoneNumberInput?.text.toString().trim()
            // Needs a Country selected in the spinner; a null selection makes this cast throw.
            val dial = ImageUrlHelper.normalizeNumber((presenter.binding?.countrySpinner?.selectedItem as Country).dialCode)
            val code = presenter.selectedCountryIndex; it.loginWithPhone(code, phone, dial) }
        } else {
          presenter.presenter?.let {
          val cust = presenter.customerId
          // Unlike the provider-0 branch, the phone number here is normalized as well as trimmed.
          val phone = ImageUrlHelper.normalizeNumber(presenter.binding?.phoneNumberInput?.text.toString().trim())
          val dial = ImageUrlHelper.normalizeNumber((presenter.binding?.countrySpinner?.selectedItem as Country).dialCode)
          it.resendSmsCode(cust, phone, dial) }
        } }
      else -> presenter.binding?.countrySpinner?.performClick()
    }
  }
}
