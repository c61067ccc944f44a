/*
 * Switches the screen to mobile-number login: shows the mobile container, hides the other login
 * options, prefills the phone field with the given text and shows the back button. The two kinds
 * differ only in the title: kind 0 falls back to a fixed English caption, other kinds use the
 * translation alone.
 */
package app.auth.otp

import android.view.View
import app.callbacks.LayoutInflaterHelper
import views.ViewUtils

class MobileLoginClickListener(private val presenter: OtpVerificationFragment, private val text: String, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> { val b = presenter
        b.binding?.mobileContainer?.visibility = View.VISIBLE
        b.binding?.mobileLoginTitle?.let { LayoutInflaterHelper.setTextOrDefault("login_mobile_number_caps", "LOGIN WITH MOBILE NUMBER", it) }
        b.binding?.loginOptions?.visibility = View.GONE
        b.binding?.phoneNumberInput?.setText(text)
        b.binding?.backButton?.let { ViewUtils.show(it) } }
      else -> { val b = presenter
        b.binding?.mobileContainer?.visibility = View.VISIBLE
        b.binding?.mobileLoginTitle?.let { LayoutInflaterHelper.setTranslatedText(it, "login_mobile_number_caps") }
        b.binding?.loginOptions?.visibility = View.GONE
        b.binding?.phoneNumberInput?.setText(text)
        b.binding?.backButton?.let { ViewUtils.show(it) } }
    }
  }
}
