/*
 * Handles the two clickable actions of RegisterFragment, selected by clickType. Code 0 toggles
 * whether the password is masked, keeping the state in fragment.loginEnabled. Every other value
 * reads the registration form and sends it to the parent AuthFragment's presenter.
 */
package com.quadadex.auth.views

import validation.ImageUrlHelper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.quadadex.R
import com.ixravel.solosdk.api.models.objects.LoginOption
import androidx.core.content.ContextCompat

class RegisterClickListener(
    val fragment: RegisterFragment,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // A true loginEnabled means the password is masked now. The click reveals the
                // text, shows the show-password icon and clears the flag; the else branch does the
                // reverse.
                if (fragment.loginEnabled) {
                    fragment.loginEnabled = false
                    fragment.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    fragment.ivHidePassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.show_password_icon
                        )
                    )
                } else {
                    fragment.loginEnabled = true
                    fragment.ivHidePassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.hide_password_icon
                        )
                    )
                    fragment.password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            else -> {
                // The email is sent only when the login option is EMAIL, and it is not trimmed.
                // Otherwise an empty string is sent.
                val email = if (fragment.loginOption == LoginOption.EMAIL) {
                    fragment.emailAddress.text.toString()
                } else ""
                // The fragment must sit inside an AuthFragment, or the cast throws. The selected
                // dial code is prepended to the trimmed number before formatPhoneNumber. The
                // loading dialog is shown before registerCustomer is called.
                val parentFragment = fragment.parentFragment as AuthFragment
                val fullName = fragment.firstName.text.toString().trim()
                val phoneNumber =
                    ImageUrlHelper.formatPhoneNumber(fragment.selectedDialCode + fragment.phoneNumber.text.toString().trim())
                val password = fragment.password.text.toString().trim()
                val selectedCountryIndex = fragment.selectedCountryIndex
                parentFragment.showLoadingDialog()
                parentFragment.authPresenter.registerCustomer(fullName, phoneNumber, selectedCountryIndex, email, password)
            }
        }
    }
}
