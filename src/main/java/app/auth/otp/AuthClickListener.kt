/*
 * Handles the sign-in form's submit and password-visibility clicks for a SignInFragment, using its
 * view binding. A nonzero mode reads the form and hands the credentials to the fragment's
 * listener, which must be a non-null AuthFragment or the click throws. The fragment's loginOption
 * decides whether the credentials are a dial code plus phone number or an email. Mode 0 flips
 * fragment.formValid and, with it, the password field's masking and the icon in imgLogo.
 */
package app.auth.otp

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.databinding.ContentBinding2
import com.quadadex.R
import com.quadadex.auth.views.AuthFragment
import com.quadadex.cart.CartUtil
import com.ixravel.solosdk.api.models.objects.LoginOption
import validation.ImageUrlHelper
import androidx.core.content.ContextCompat

class AuthClickListener : View.OnClickListener {
    val fragment: SignInFragment
    val binding: ContentBinding2
    val mode: Int

    /**
     * Any nonzero mode counts as a submit, so only 0 selects the visibility toggle.
     */
    override fun onClick(v: View?) {
        if (mode != 0) {
            if (fragment.loginOption == LoginOption.MOBILE_NUMBER) {
                val listener = fragment.listener!!

                val dial = fragment.dialCode
                // The dial code gets a leading plus only when it lacks one; otherwise
                // CartUtil.concat is given "+" and the code.
                val countryCodeText = if (dial.startsWith("+")) dial else CartUtil.concat("+", dial)

                // The formatted dial code is joined directly to the raw phone field text, and the
                // whole string is passed through ImageUrlHelper.toEnglish.
                val phoneNumber = ImageUrlHelper.toEnglish(
                    ImageUrlHelper.formatLocalized(countryCodeText) + binding.phoneNumber.text
                )
                // Trimming every character up to and including a space strips leading and trailing
                // control characters as well as spaces. The same rule applies to the email below.
                val password = binding.password.text.toString().trim { it <= ' ' }

                (listener as AuthFragment).login(
                    fragment.selectedCountryIndex,
                    phoneNumber,
                    password
                )
                // Returning here keeps the email login below from also running.
                return
            }
            val listener = fragment.listener!!

            val email = binding.username.text.toString().trim { it <= ' ' }
            val password = binding.password.text.toString().trim { it <= ' ' }
            (listener as AuthFragment).login(
                -1,
                email,
                password
            )
        } else {
            // formValid serves as the toggle state here. When it is true, the password is shown in
            // plain text with the hide icon and the flag becomes false. The other branch masks the
            // password again and sets the flag back to true.
            if (fragment.formValid) {
                fragment.formValid = false
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_pass_hide)
                binding.imgLogo.setImageDrawable(drawable)
            } else {
                fragment.formValid = true
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_pass_visible)
                binding.imgLogo.setImageDrawable(drawable)
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    /**
     * The view id given here is stored as mode, which chooses the branch in onClick.
     */
    constructor(fragment: SignInFragment, binding: ContentBinding2, id: Int) {
        this.fragment = fragment
        this.binding = binding
        mode = id
    }
}
