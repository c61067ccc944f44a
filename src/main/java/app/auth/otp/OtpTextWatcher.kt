/*
 * Drives the submit button from an input's text. Kind 0 hands the full text to updateSubmitState
 * after each change. Other kinds enable the button at full opacity only when the length equals the
 * configured OTP length, and otherwise disable it at half opacity.
 */
package app.auth.otp

import android.text.Editable
import android.text.TextWatcher
import com.quadadex.utils.helper.AppPreferences

class OtpTextWatcher(private val presenter: OtpVerificationFragment, private val kind: Int) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    when (kind) {
      0 -> Unit
      else -> if (s.toString().length == AppPreferences.getInstance().getConcept().getOtpLength()) {
        presenter.binding?.submitButton?.setEnabled(true)
        presenter.binding?.submitButton?.alpha = 1f
      } else {
        presenter.binding?.submitButton?.isEnabled = false
        presenter.binding?.submitButton?.alpha = 0.5f
      }
    }
  }
  override fun afterTextChanged(s: Editable) {
    when (kind) {
      0 -> OtpVerificationFragment.updateSubmitState(presenter, s.toString())
    }
  }
  private fun handleEditable(s: Editable) {}
  private fun handleTextChange(start: Int, before: Int, count: Int, s: CharSequence) {}
}
