/*
 * Handles clicks for five different auth screens, picking the behaviour from the integer clickType
 * fixed at construction and casting target to the screen type that value expects. Codes 0, 1, 2
 * and any other value each read form fields, trim most of them, show a loading dialog and pass the
 * values to a presenter for password reset, guest continuation or sign-up. Code 3 applies the
 * language held by SignInActivity and rebuilds that activity. If clickType and the real target
 * class do not match, the cast throws ClassCastException when the view is clicked.
 */
package com.quadadex.auth.views

import app.dispatch5.Dispatcher
import app.auth.otp.SignInFragment
import validation.ImageUrlHelper
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quadadex.utils.helper.LocaleHelper

class AuthFormClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // Code 0 trims the email and passes -1 as the first argument, where code 1 passes
                // the fragment's countryId.
                val activity = target as ForgotPasswordActivity
                activity.showLoadingDialog()
                activity.presenter.requestPasswordReset(-1, activity.email.text.toString().trim())
            }

            1 -> {
                val fragment = target as ForgotPasswordDialogFragment
                // The number field is disabled and the keyboard hidden before the request, so the
                // input cannot change while the reset is pending.
                fragment.phoneNumber.isEnabled = false
                val imm = fragment.activity!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.phoneNumber.windowToken, 0)
                // "+" is removed from the country code before the parts are joined, and again from
                // the joined string. For example, "+971" and " 501234567 " become "971501234567"
                // before formatPhoneNumber.
                val phone = fragment.countryCode.replace("+", "") + fragment.phoneNumber.text.toString().trim()
                // This dialog must be hosted inside a SignInFragment. Both the loading dialog and
                // the request go through that parent's listener and presenter, and each is
                // asserted non-null.
                val parentFragment = fragment.parentFragment as SignInFragment
                val formattedPhone = ImageUrlHelper.formatPhoneNumber(phone.trim().replace("+", ""))
                val countryId = fragment.countryId
                parentFragment.listener!!.showLoadingDialog()
                parentFragment.presenter!!.requestPasswordReset(countryId, formattedPhone)
            }

            2 -> {
                val activity = target as GuestActivity
                activity.showLoadingDialog()
                // Unlike code 1, the guest path prepends dialCode to the trimmed number without
                // removing "+".
                activity.presenter.continueAsGuest(
                    activity.selectedPrefixIndex,
                    activity.firstName.text.toString().trim(),
                    ImageUrlHelper.formatPhoneNumber(activity.dialCode + activity.phoneNumber.text.toString().trim())
                )
            }

            3 -> {
                val activity = target as SignInActivity
                when {
                    // The language match ignores case. Any value other than en or fr falls to
                    // Arabic. LocaleHelper gets the short code, while Dispatcher gets "en-us",
                    // "fr" or "ar-sa"; the Dispatcher call is skipped when getInstance() returns
                    // null.
                    activity.language.equals("en", true) -> {
                        LocaleHelper.getInstance().setLanguage("en")
                        Dispatcher.getInstance()?.setLanguage("en-us")
                        activity.presenter!!.loadSession()
                    }

                    activity.language.equals("fr", true) -> {
                        LocaleHelper.getInstance().setLanguage("fr")
                        Dispatcher.getInstance()?.setLanguage("fr")
                        activity.presenter!!.loadSession()
                    }

                    else -> {
                        LocaleHelper.getInstance().setLanguage("ar")
                        Dispatcher.getInstance()?.setLanguage("ar-sa")
                        activity.presenter!!.loadSession()
                    }
                }
                // languageDialog must already have been built by setSubmitEnabled, or the !!
                // throws. The banner pager is hidden and its adapter cleared before recreate()
                // rebuilds the activity.
                activity.languageDialog!!.dismiss()
                activity.sliderViewPager.visibility = View.GONE
                activity.dotsIndicator.visibility = View.GONE
                activity.sliderViewPager.adapter = null
                activity.sliderViewPager.invalidate()

                activity.recreate()
            }

            else -> {
                // Every clickType other than 0 to 3 is treated as sign-up on SignUpActivity. The
                // email is sent untrimmed, unlike the other fields.
                val activity = target as SignUpActivity
                activity.showLoadingDialog()
                activity.presenter.signUp(
                    activity.firstName.text.toString().trim(),
                    ImageUrlHelper.formatPhoneNumber(activity.phoneNumber.text.toString().trim()),
                    activity.countryId,
                    activity.email.text.toString(),
                    activity.password.text.toString().trim()
                )
            }
        }
    }
}
