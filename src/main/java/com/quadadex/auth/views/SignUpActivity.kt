/*
 * Signs up a new customer, or signs one in with Google or Facebook, by handing the form and social
 * results to a SignUpPresenter and reacting to its SignUpView callbacks. onCreate binds the views,
 * creates the presenter and credential manager, reads the five routing flags from the intent
 * extras, and then runs setupViews and setupTranslations. Facebook results come back through
 * onActivityResult into a callback manager that is recreated on each resume. The presenter leads
 * either to openCodeVerification, which starts the code screen with the flags and the entered
 * details, or to onSignUpComplete, which routes onward and finishes with RESULT_OK.
 */
package com.quadadex.auth.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import app.auth.otp.CountryAdapter
import app.auth.otp.SignUpClickListener
import app.auth.otp.SpinnerItemSelectedListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.order.views.OrderTypeActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.verification.views.CodeActivity
import helpers.ModifierHelper
import signup.SignUpPresenter
import signup.SignUpView

/**
 * Sign-up screen: full name, number with its country prefix, email and password, or Google and
 * Facebook; it also leads on as a guest, to sign-in and to a password reset. The routing flags
 * come from the launching intent and are passed on to the code screen and to the screen opened
 * once the customer is signed in.
 */
class SignUpActivity : BaseActivity(), SignUpView, FacebookCallback<LoginResult> {

    lateinit var presenter: SignUpPresenter
    lateinit var credentialManager: CredentialManager
    /**
     * Null until the first onResume; while it is null, onActivityResult forwards nothing to
     * Facebook.
     */
    var loginCallback: CallbackManager? = null

    /**
     * The flags are false unless the launching intent sets them. They choose the screen
     * onSignUpComplete opens, and they are forwarded to the code screen.
     */
    var orderHistory = false
    var cart = false
    var orderType = false
    var favoriteHome = false
    var favoriteMenuItem = false

    /**
     * The list is filled from the concept's allowed countries in setupViews. -1 and "" mean
     * nothing is chosen yet, and setupViews moves them to the first country when the list is not
     * empty.
     */
    val countries = ArrayList<AllowedCountries>()
    var dialCode: String = ""
    var selectedCountryIndex: Int = -1

    /**
     * The code of the country chosen in the prefix spinner, or "" before any is chosen.
     */
    val countryId: String
        get() = if (selectedCountryIndex in countries.indices) countries[selectedCountryIndex].code else ""

    /**
     * These are bound in onCreate before setupViews and setupTranslations read them; a missing id
     * in fragment_register fails at once through !!.
     */
    lateinit var firstName: EditText
    lateinit var phoneNumber: EditText
    lateinit var email: EditText
    lateinit var password: EditText
    lateinit var phoneNumberPrefix: Spinner
    lateinit var register: Button
    lateinit var google: View
    lateinit var or: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_register)
        firstName = findViewById<EditText>(R.id.firstName)!!
        phoneNumber = findViewById<EditText>(R.id.phoneNumber)!!
        email = findViewById<EditText>(R.id.emailAddress)!!
        password = findViewById<EditText>(R.id.password)!!
        phoneNumberPrefix = findViewById<Spinner>(R.id.phoneNumberPrefix)!!
        register = findViewById<Button>(R.id.register)!!
        google = findViewById<View>(R.id.google)!!
        or = findViewById<TextView>(R.id.or)!!

        presenter = SignUpPresenter(this)
        credentialManager = CredentialManager.create(this)

        // extras is null when the intent carries none, and then every flag stays false.
        val extras = intent.extras
        if (extras != null) {
            orderHistory = extras.getBoolean("order_history", false)
            cart = extras.getBoolean("cart", false)
            orderType = extras.getBoolean("order_type", false)
            favoriteHome = extras.getBoolean("favorite_home", false)
            favoriteMenuItem = extras.getBoolean("favorite_menu_item", false)
        }
        setupViews()
        setupTranslations()
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers a new CallbackManager, with this activity as its FacebookCallback;
        // onActivityResult forwards to the newest one.
        loginCallback = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(loginCallback, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginCallback?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setupTranslations() {
        val preferences = AppPreferences.getInstance()
        firstName.hint = preferences.translateOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name")
        password.hint = preferences.translateOrDefault("please_type_your_password_here", "Please type your password here")
        register.text = preferences.translateOrDefault("register", "REGISTER")
        or.text = preferences.translateOrDefault("or", "OR")
        findViewById<TextView>(R.id.guest)!!.text = preferences.translateOrDefault("sign_in_as_guest", "Continue as guest")
        findViewById<TextView>(R.id.signInLink)!!.text = preferences.translateOrDefault("sign_in", "Sign in")
        findViewById<TextView>(R.id.forgotPassword)!!.text = preferences.translateOrDefault("forgot_password", "Forgot password?")
    }

    override fun setupFonts() {}

    override fun setupViews() {
        val concept = AppPreferences.getInstance().concept
        // Google is offered only when the concept's social login options name it.
        val googleEnabled = concept.socialLoginOption?.contains("google") == true
        google.visibility = if (googleEnabled) View.VISIBLE else View.GONE
        // The "or" divider follows the Google button, so it appears only when Google does.
        or.visibility = google.visibility
        countries.addAll(concept.allowedCountries)
        // The defaults only fill values that are still unset, so a dial code or index chosen
        // before this runs is kept. With an empty country list both stay unset.
        if (dialCode.isEmpty() && countries.size > 0) {
            dialCode = countries[0].dialCode
        }
        if (selectedCountryIndex == -1 && countries.size > 0) {
            selectedCountryIndex = 0
        }
        phoneNumberPrefix.onItemSelectedListener = SpinnerItemSelectedListener(this, 5)
        phoneNumberPrefix.adapter = CountryAdapter(this, countries)
        // The number and its dial code together are limited to 13 digits.
        phoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13 - dialCode.replace("+", "").length))
        register.setOnClickListener(AuthFormClickListener(this, 4))
        google.setOnClickListener(SignUpClickListener(this, 3))
        findViewById<View>(R.id.guest)!!.setOnClickListener(SignUpClickListener(this, 1))
        findViewById<View>(R.id.signInLink)!!.setOnClickListener(SignUpClickListener(this, 4))
        // The reset screen is opened without the routing flags.
        findViewById<View>(R.id.forgotPassword)!!.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
    }

    override fun setPresenter(presenter: Any?) {
        this.presenter = presenter as SignUpPresenter
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        // hideLoading and showError post to the UI thread, so the presenter can call them from any
        // thread.
        runOnUiThread { dismissDialogs() }
    }

    override fun showError(message: String?) {
        runOnUiThread {
            dismissDialogs()
            showAlertDialog("", message)
        }
    }

    override fun showCodeError(message: String?) {
        // A code error appears as the same plain alert as any other error.
        showError(message)
    }

    override fun showPhoneError(phoneError: String?) {
        // A null or empty phone error shows nothing and leaves any loading dialog open.
        if (!phoneError.isNullOrEmpty()) {
            showError(phoneError)
        }
    }

    /**
     * The Google credential from the credential manager; only a Google ID token signs in.
     */
    fun onGoogleCredential(response: GetCredentialResponse) {
        val credential = response.credential
        // Any other credential, or a token that fails to parse, falls through to the google_error
        // alert. The return skips that alert once the token has been handed to the presenter.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                // Loading is shown before the presenter call so it covers the whole Google
                // sign-in; a later hideLoading or showError dismisses it.
                showLoadingDialog()
                presenter.loginWithGoogle(googleCredential.id, googleCredential.idToken)
                return
            } catch (e: GoogleIdTokenParsingException) {
                e.printStackTrace()
            }
        }
        showError(AppPreferences.getInstance().translate("google_error"))
    }

    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        // The token is read here so the Graph callback can send it along with the email.
        val token = accessToken.token
        // If there is no profile, or the profile has no email, facebook_error is shown instead of
        // signing in. showError moves to the UI thread itself.
        val request = GraphRequest.newMeRequest(accessToken) { profile, _ ->
            if (profile != null && profile.has("email")) {
                presenter.loginWithFacebook(profile.optString("email"), token)
            } else {
                showError(AppPreferences.getInstance().translate("facebook_error"))
            }
        }
        // The request asks only for the email field.
        request.parameters = ModifierHelper.createBundle("fields", "email")
        request.executeAsync()
    }

    override fun onCancel() {
        dismissDialogs()
        // A cancelled Facebook login only dismisses dialogs and shows a short toast, not an alert.
        Toast.makeText(this, AppPreferences.getInstance().translate("facebook_error"), Toast.LENGTH_SHORT).show()
    }

    override fun onError(error: FacebookException) {
        showError(error.message)
    }

    /**
     * This screen stays open under the code screen, so going back returns here.
     */
    override fun openCodeVerification(customerId: String, email: String, password: String, phoneNumber: String) {
        runOnUiThread {
            dismissDialogs()
            val intent = Intent(this, CodeActivity::class.java)
            intent.putExtra("order_history", orderHistory)
            intent.putExtra("cart", cart)
            intent.putExtra("order_type", orderType)
            intent.putExtra("favorite_home", favoriteHome)
            intent.putExtra("favorite_menu_item", favoriteMenuItem)
            intent.putExtra("customer_id", customerId)
            intent.putExtra("email", email)
            intent.putExtra("password", password)
            intent.putExtra("phone_number", phoneNumber)
            startActivity(intent)
        }
    }

    /**
     * Same routing as the sign-in screen: the order type screen when opened for an order type,
     * otherwise home.
     */
    override fun onSignUpComplete() {
        runOnUiThread {
            dismissDialogs()
            val intent: Intent
            // If orderType is set, the order type screen is brought to the front. Otherwise
            // MainActivity gets cart. If favoriteHome or favoriteMenuItem is set, it is brought to
            // the front with menu set to favoriteMenuItem. If neither is set, it asks for home and
            // clears the screens above an existing MainActivity.
            if (orderType) {
                intent = Intent(this, OrderTypeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("cart", cart)
                if (favoriteHome || favoriteMenuItem) {
                    intent.putExtra("menu", favoriteMenuItem)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                } else {
                    intent.putExtra("home", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            // Every route carries sign_in = true. RESULT_OK then reaches a caller that started
            // this screen for a result, and finish closes it.
            intent.putExtra("sign_in", true)
            startActivity(intent)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    companion object {
        /**
         * The request code of the Google sign-in started from this screen.
         */
        const val REQUEST_CODE = 9001
    }
}
