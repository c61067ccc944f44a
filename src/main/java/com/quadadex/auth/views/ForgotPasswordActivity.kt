/*
 * Resets a forgotten password on a standalone screen. onCreate binds the input and its error text,
 * builds an AuthPresenter around this view, then wires the close and submit buttons and sets the
 * translated texts. The presenter answers through the AuthView methods. Only the reset-success,
 * error, email or phone error and loading callbacks change the screen; each of the others does
 * nothing here. Message alerts first dismiss whatever dialog is showing.
 */
package com.quadadex.auth.views

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.auth.otp.ForgotPasswordDismissListener
import app.callbacks.LayoutInflaterHelper
import app.ui.click.ClickDispatcher
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences

/**
 * Forgotten password as a screen: the account's email or number is sent for a reset, and the
 * screen closes once the reset message has been acknowledged.
 */
class ForgotPasswordActivity : BaseActivity(), AuthView {

    lateinit var presenter: AuthPresenter
    lateinit var email: EditText
    lateinit var emailError: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_forgot_password)
        // Both lookups use the phone-number ids of fragment_forgot_password, and the !! throws a
        // NullPointerException at creation if the layout lacks either one.
        email = findViewById<EditText>(R.id.phone_number_input)!!
        emailError = findViewById<TextView>(R.id.phone_number_error)!!
        // presenter is lateinit, so it must be assigned here before anything reads it, or the read
        // throws UninitializedPropertyAccessException.
        presenter = AuthPresenter(this)
        setupViews()
        setupTranslations()
    }

    override fun setupTranslations() {
        LayoutInflaterHelper.setTranslatedText("forgot_password", "Forgot password?", findViewById<TextView>(R.id.title))
        findViewById<TextView>(R.id.submit_button)!!.text = AppPreferences.getInstance().translateOrDefault("submit", "SUBMIT")
    }

    override fun setupFonts() {}

    override fun setupViews() {
        findViewById<android.view.View>(R.id.close)!!.setOnClickListener(ClickDispatcher(this, 9))
        findViewById<android.view.View>(R.id.submit_button)!!.setOnClickListener(AuthFormClickListener(this, 0))
    }

    override fun setPresenter(presenter: Any?) {
        // The cast is to a non-null type, so null or any object that is not an AuthPresenter
        // throws ClassCastException.
        this.presenter = presenter as AuthPresenter
    }

    /**
     * Acknowledging the message closes the screen.
     */
    override fun showForgotPasswordSuccess(message: String?) {
        dismissDialogs()
        showAlertDialog("", message, AppPreferences.getInstance().translateOrDefault("ok", "OK"), ForgotPasswordDismissListener(this, 0))
    }

    override fun showErrorMessage(message: String?) {
        dismissDialogs()
        showAlertDialog("", message)
    }

    /**
     * The presenter reports the address's check here; an empty message hides the error.
     */
    override fun showEmailError(message: String?) {
        // Null and "" both hide the error and leave any open dialog alone; a real message first
        // dismisses dialogs so it is not hidden behind one.
        if (message.isNullOrEmpty()) {
            emailError.visibility = android.view.View.GONE
        } else {
            dismissDialogs()
            emailError.text = message
            emailError.visibility = android.view.View.VISIBLE
        }
    }

    override fun showPhoneError(message: String?) {
        // Phone errors share the email error text, so whichever check reported last is the message
        // shown.
        showEmailError(message)
    }

    override fun hideLoadingDialog() {
        dismissDialogs()
    }

    /**
     * The AuthView callbacks from here down have no effect on this screen.
     */
    override fun showNameError(message: String?) {}

    override fun showLoginError(message: String?) {}

    override fun showInfoMessage(message: String?) {}

    override fun showWarning(message: String?) {}

    override fun setSubmitEnabled(enabled: Boolean) {}

    override fun showFieldError(message: String?, error: String?) {}

    override fun showCredentialsError(message: String?, error: String?) {}

    override fun onAuthenticationComplete() {}

    override fun promptForName() {}

    override fun fillAccountFields(firstName: String?, email: String?, number: String?) {}

    override fun updateProfileDetails(show: Boolean, firstName: String?, lastName: String?, email: String?, number: String?) {}

    override fun showProgressMessage(message: String?) {}

    override fun showRewardValue(rewardValue: Int) {}
}
