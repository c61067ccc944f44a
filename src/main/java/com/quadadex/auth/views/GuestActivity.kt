/*
 * Runs the guest sign-in screen. It collects a full name and a phone number with a country
 * dial-code prefix, and offers Google sign-in when the concept's social options allow it. The
 * activity implements AuthView, so AuthPresenter drives the flow by calling back into it. It is
 * also the Facebook login callback and turns a Facebook login into a Graph profile request. When
 * the presenter asks for verification, it starts SMS retrieval and shows a code dialog; a
 * six-digit code parsed from the consented SMS is pushed into that dialog. On completion, flags
 * read from the launching intent decide which screen comes next. onCreate must build the presenter
 * before onResume initializes it and registers the Facebook callback manager.
 */
package com.quadadex.auth.views

import app.callbacks.LayoutInflaterHelper.setTranslatedText
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import sms.SmsConsentListener
import helpers.ModifierHelper
import app.analytics.facebook.UserEventLogger
import app.auth.otp.CountryAdapter
import app.auth.otp.GuestActivityClickListener
import app.auth.otp.SpinnerItemSelectedListener
import sms.SmsReceiver
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import butterknife.BindView
import butterknife.ButterKnife
import androidx.activity.result.ActivityResultCallback
import com.daimajia.androidanimations.library.Techniques
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.order.views.OrderTypeActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.verification.views.CodeDialogFragment
import com.quadadex.verification.views.VerifyCodeDialogFragment
import org.json.JSONObject
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.util.regex.Pattern
import androidx.activity.result.ActivityResultLauncher

/**
 * The presenter calls the AuthView overrides, and LoginManager calls the FacebookCallback trio
 * (onSuccess, onError, onCancel) once this activity is registered in onResume.
 */
open class GuestActivity : BaseActivity(), AuthView, FacebookCallback<LoginResult> {


    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.back)
    lateinit var back: Button

    @BindView(R.id.first_name)
    lateinit var firstName: EditText

    @BindView(R.id.first_name_error)
    lateinit var firstNameError: TextView

    @BindView(R.id.first_name_container)
    lateinit var firstNameContainer: CardView

    @BindView(R.id.first_name_label)
    lateinit var firstNameLabel: TextView

    @BindView(R.id.phone_number)
    lateinit var phoneNumber: EditText

    @BindView(R.id.phone_number_container)
    lateinit var phoneNumberContainer: CardView

    @BindView(R.id.phone_number_error)
    lateinit var phoneNumberError: TextView

    @BindView(R.id.phone_number_label)
    lateinit var phoneNumberLabel: TextView

    @BindView(R.id.phone_number_prefix)
    lateinit var phoneNumberPrefix: Spinner

    @BindView(R.id.guest)
    lateinit var guest: Button

    @BindView(R.id.or)
    lateinit var or: TextView

    @BindView(R.id.google)
    lateinit var google: Button

    /**
     * These flags default to false and change only when the launching intent carries the matching
     * extra. orderHistory is only forwarded to the dialogs. elvetro only affects routing in
     * onAuthenticationComplete.
     */
    var orderHistory = false
    var cart = false
    var orderType = false
    var favoriteHome = false
    var favoriteMenuItem = false
    var elvetro = false

    /**
     * Replaced with a new manager on every onResume. The last step of onActivityResult reads it,
     * so it must have been assigned by then.
     */
    lateinit var callbackRegistry: CallbackManager
    lateinit var presenter: AuthPresenter

    /**
     * codeDialog comes from showCredentialsError and verifyCodeDialog from updateProfileDetails.
     * Only codeDialog receives the code parsed from an SMS, and both are dismissed when
     * authentication completes.
     */
    var codeDialog: CodeDialogFragment? = null
    var verifyCodeDialog: VerifyCodeDialogFragment? = null

    lateinit var helper: CredentialManager

    /**
     * Holds only the most recently registered receiver; onDestroy unregisters that one when it is
     * non-null.
     */
    var smsReceiver: SmsReceiver? = null
    var activityResultLauncher: ActivityResultLauncher<*>? =
        null

    /**
     * Filled from the concept's allowed countries in setupViews. dialCode falls back to the first
     * country's code. selectedPrefixIndex stays at -1 until the list turns out to be non-empty.
     */
    val countries = java.util.ArrayList<AllowedCountries>()
    var dialCode: String = ""
    var selectedPrefixIndex: Int = -1

    override fun showForgotPasswordSuccess(msg: String) {
    }

    override fun showInfoMessage(msg: String) {
    }


    /**
     * Shows an alert with an empty title; msg may be null, as with a Facebook exception that has
     * no message.
     */
    override fun showErrorMessage(msg: String?) {
       showAlertDialog("",msg)
    }

    override fun onError(loginError: FacebookException) {
        dismissDialogs()
        showErrorMessage(loginError.message)
    }

    override fun promptForName() {

    }

    override fun showWarning(msg: String) {

    }

    override fun fillAccountFields(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ) {

    }

    override fun showRewardValue(rewardValue: Int) {

    }

    /**
     * When the credential code dialog is already showing, it is only dismissed and no new SMS
     * retrieval starts. Otherwise a receiver is registered and retrieval begins. Either way the
     * verify dialog is then shown with the entry flags. The registration event is logged only when
     * the presenter reports a non-empty registration method.
     */
    override fun updateProfileDetails(
        guest: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String
    ) {
        dismissDialogs()
        if (codeDialog?.dialog?.isShowing == true) {
            codeDialog?.dismiss()
        } else {
            smsReceiver = SmsReceiver(1)
            // The consent intent is started with request code 6, the code that onActivityResult
            // parses the SMS for.
            smsReceiver!!.listener = SmsConsentListener { startActivityForResult(it, 6) }
            val intentFilter =
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // Passing the send permission as the broadcast permission means only senders holding
            // it can deliver SMS_RETRIEVED to this receiver.
            registerReceiver(
                smsReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null
            )
            // Nothing is done with the retriever task's outcome; both listeners are empty.
            val task = SmsRetriever
                .getClient(this)
                .startSmsRetriever()
            task.addOnSuccessListener { }
            task.addOnFailureListener { }
        }

        val bundle = Bundle()

        bundle.putBoolean("guest", guest)
        bundle.putBoolean("order_history", orderHistory)
        bundle.putBoolean("cart", cart)
        bundle.putBoolean("order_type", orderType)
        bundle.putBoolean("favorite_home", favoriteHome)
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", phoneNumber)
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = bundle
        verifyCodeDialog?.show(supportFragmentManager, "VerifyCodeDialogFragment")
        if(presenter.registrationMethod.isNotEmpty()) {
            // Log the registration event in the background
            val registrationMethod = presenter.registrationMethod
            // The event is logged only after the remote config fetch-and-activate completes,
            // through UserEventLogger as the completion listener.
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, this, registrationMethod, 0))
        }
    }

    /**
     * Unlike updateProfileDetails, this always registers a new receiver and starts retrieval. It
     * then opens the code dialog as a non-guest, with an empty password and phone number.
     */
    override fun showCredentialsError(
        customerId: String,
        email: String
    ) {
        dismissDialogs()
        codeDialog?.dismiss()
        smsReceiver = SmsReceiver(1)
        smsReceiver!!.listener = SmsConsentListener { startActivityForResult(it, 6) }
        val intentFilter =
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        registerReceiver(
            smsReceiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null
        )
        val task = SmsRetriever
            .getClient(this)
            .startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }

        val bundle = Bundle()
        bundle.putBoolean("guest", false)
        bundle.putBoolean("order_history", orderHistory)
        bundle.putBoolean("cart", cart)
        bundle.putBoolean("order_type", orderType)
        bundle.putBoolean("favorite_home", favoriteHome)
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", "")
        bundle.putString("phone_number", "")
        codeDialog = CodeDialogFragment()
        codeDialog?.arguments = bundle
        codeDialog?.show(supportFragmentManager, "CodeDialogFragment")
    }

    override fun showPhoneError(msg: String) {

    }

    override fun showFieldError(fieldName: String, errorText: String) {

    }

    /**
     * Despite the method name, the message goes to the phone-number error view. An empty string
     * hides that view, and dialogs are dismissed only when an error is actually shown.
     */
    override fun showEmailError(error: String) {
        if (error.isEmpty()) {
            phoneNumberError.visibility = View.GONE
        } else {
            phoneNumberError.text = error
            phoneNumberError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * The message goes to the first-name error view. Empty hides it, and non-empty shows it and
     * dismisses dialogs.
     */
    override fun showLoginError(error: String) {
        if (error.isEmpty()) {
            firstNameError.visibility = View.GONE
        } else {
            firstNameError.text = error
            firstNameError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showNameError(error: String) {

    }

    /**
     * Nothing is displayed here. The message is handed to UserEventLogger once remote config has
     * been fetched and activated.
     */
    override fun showProgressMessage(message: String) {
        val executors = FirebaseRemoteConfig.getInstance()
        executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, this, message, 2))
    }

    override fun onAuthenticationComplete() {
        codeDialog?.dismiss()
        verifyCodeDialog?.dismiss()
        dismissDialogs()
        var intent = Intent(
            this,
            MainActivity::class.java
        )
        // Routing precedence: elvetro first, then non-order-type flows, then the order type
        // screen.
        if (elvetro) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
            return
        } else if (!orderType) {
            intent.putExtra("cart", cart)
            if (favoriteHome) {
                // The intent is rebuilt, so the cart extra put on the previous one is dropped. For
                // example, with cart=true and favoriteHome=true, MainActivity receives only
                // sign_in=true.
                intent = Intent(
                    this,
                    MainActivity::class.java
                )
                intent.flags =
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else if (favoriteMenuItem) {
                intent = Intent(
                    this,
                    MainActivity::class.java
                )
                intent.putExtra("menu", true)
                intent.flags =
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                // Only this branch keeps the cart extra. It also adds home=true and clears
                // activities above MainActivity.
                intent.putExtra("home", true)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            intent = Intent(this, OrderTypeActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Every path except elvetro reaches this point, so the next screen always gets
        // sign_in=true and this activity finishes.
        intent.putExtra("sign_in", true)
        startActivity(intent)
        finish()
    }

    override fun setSubmitEnabled(emailIsSocial: Boolean) {
    }


    /**
     * Requests only the email field of the Graph "me" profile. The callback passes the JSON, which
     * may be null, together with the login's user id to onFacebookProfile.
     */
    override fun onSuccess(callbackResult: LoginResult) {
        val accessToken = callbackResult.accessToken
        val userId = accessToken.userId
        val graphRequest = GraphRequest.newMeRequest(accessToken) { json, _ -> onFacebookProfile(json, userId) }
        // We can specify the information we want to receive
        graphRequest.parameters = ModifierHelper.bundleOf("fields", "email")
        graphRequest.executeAsync()
    }


    /**
     * Without an "email" field only the error is shown; otherwise the email goes with the user id to
     * the Facebook login.
     */
    fun onFacebookProfile(json: JSONObject?, userId: String) {
        if (json != null && json.has("email")) {
            showLoadingDialog()
            presenter.loginWithFacebook(json.optString("email"), userId)
        } else {
            showErrorMessage(AppPreferences.getInstance().translate("facebook_error"))
        }
    }

    /**
     * The Google credential from the credential manager; only a Google ID token signs in.
     */
    fun onGoogleCredential(response: GetCredentialResponse) {
        val credential = response.credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                presenter.loginWithGoogle(googleCredential.id, googleCredential.idToken)
                // A successful hand-off returns here. A parsing failure or any other credential
                // type falls through to the Google error below.
                return
            } catch (e: GoogleIdTokenParsingException) {
                e.printStackTrace()
            }
        }
        dismissDialogs()
        showErrorMessage(AppPreferences.getInstance().translate("google_error"))
    }

    override fun setPresenter(presenter: Any) {
        // Any object that is not an AuthPresenter makes this cast throw ClassCastException.
        this.presenter = presenter as AuthPresenter
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
        setTranslatedText(title, "log_in_as_guest_caps");
        back.text = AppPreferences.getInstance().translate("back")
        firstName.hint = AppPreferences.getInstance()
            .translateOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name")
        setTranslatedText(firstNameLabel, "full_name");
        setTranslatedText(phoneNumberLabel, "phone_number");
        guest.text = AppPreferences.getInstance().translateOrDefault(
                "sign_in_as_guest", "SIGN IN AS" +
                        " GUEST"
            )
        setTranslatedText(or, "or");
        google.text = AppPreferences.getInstance().translate("sign_in_with_google")
    }

    override fun setupViews() {
        // The "or" divider and the Google button are shown only when the concept's social login
        // options contain "google".
        if (AppPreferences.getInstance().concept.socialLoginOption.contains("google")) {
            or.visibility = View.VISIBLE
            google.visibility = View.VISIBLE
        } else {
            or.visibility = View.GONE
            google.visibility = View.GONE
        }
        // The entrance animations are staggered in 50 ms steps from 300 to 550 ms; back and title
        // both start at 300.
        val techniques = Techniques.SlideInUp
        animateSpringView(techniques, 300L, back, 8)
        animateSpringView(techniques, 300L, title, 8)
        animateSpringView(techniques, 350L, firstNameLabel, 8)
        animateSpringView(techniques, 400L, firstNameContainer, 8)
        animateSpringView(techniques, 450L, phoneNumberLabel, 8)
        animateSpringView(techniques, 500L, phoneNumberContainer, 8)
        animateSpringView(techniques, 550L, guest, 8)
        back.setOnClickListener(GuestActivityClickListener(this,0))
        // Appends to the list rather than replacing it, so the adapter below sees the countries
        // accumulated so far.
        countries.addAll(AppPreferences.getInstance().concept.allowedCountries)
        if (dialCode.isEmpty() && countries.isNotEmpty()) {
            dialCode = countries[0].dialCode
        }
        if (selectedPrefixIndex == -1) {
            if (countries.size > 0) {
                selectedPrefixIndex = 0
            }
        }
        phoneNumberPrefix.onItemSelectedListener = SpinnerItemSelectedListener(this,1)
        val adapter = CountryAdapter(this, countries)
        phoneNumberPrefix.adapter = adapter
        // The limit is 13 minus the digit count of dialCode as it stands at this point. For "+44"
        // that is 13 − 2 = 11 characters, and for "+1" it is 12.
        phoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13 - dialCode.replace("+","").length))
        phoneNumber.addTextChangedListener(PhoneNumberWatcher(this, 1))
        // Done acts like tapping the guest button. Other actions return false so the default
        // editor handling still runs.
        phoneNumber.setOnEditorActionListener { _, actionId, _ -> if (actionId == EditorInfo.IME_ACTION_DONE) guest.performClick() else false }
        guest.setOnClickListener(AuthFormClickListener(this,2))
        google.setOnClickListener(GuestActivityClickListener(this,1))
    }

    /**
     * A cancelled Facebook login shows the same translated facebook_error as a failed profile
     * lookup.
     */
    override fun onCancel() {
        dismissDialogs()
        showErrorMessage(AppPreferences.getInstance().translate("facebook_error"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted consent result is parsed here. A request-code-6 result that is not
        // RESULT_OK falls through to the Facebook callback manager.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            var code = ""
            // data is force-unwrapped, so an OK result without an intent throws.
            val message =
                data!!.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            if (message != null) {
                // Keep the last 6-digit number found in the SMS as the code
                val myPattern = Pattern.compile("\\b\\d{6}\\b")
                val myMatcher = myPattern.matcher(message)
                // Each match overwrites the previous one, so "123456 then 654321" yields 654321.
                // With no match, the empty string is still passed to the dialog.
                while (myMatcher.find()) {
                    code = myMatcher.group(0)
                }
                codeDialog?.setCodeText(code)
            }
            return
        }

        // The login result goes to the handler registered for this request code (the Facebook
        // login callback); a result no handler is registered for is dropped.
        callbackRegistry.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guest_activity)
        ButterKnife.bind(this)

        presenter =
            AuthPresenter(this)

        helper =
            CredentialManager.create(this)


        var extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("elvetro")) {
                elvetro = extras.getBoolean("elvetro")
            }
            if (extras.containsKey("order_history")) {
                orderHistory = extras.getBoolean("order_history")
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart")
            }
            if (extras.containsKey("order_type")) {
                orderType = extras.getBoolean("order_type")
            }
            if (extras.containsKey("favorite_home")) {
                favoriteHome = extras.getBoolean("favorite_home")
            }
            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItem = extras.getBoolean("favorite_menu_item")
            }
        }

        // Results from this launcher are fed into onActivityResult as request code 6, the same
        // path as the SMS consent result.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result -> onActivityResult(6, result.resultCode, result.data) }
        )

        // Facebook SDK debug output and app-event logging are switched on every time the activity
        // is created.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the receiver from the latest code-dialog flow is unregistered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
        }
        if (activityResultLauncher != null) {
            activityResultLauncher = null
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one. The Facebook callback is re-registered on
        // a fresh manager each time, before the Google logout handling.
        presenter.initialize()
        callbackRegistry = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackRegistry, this)
        handleGoogleLogout()
    }

    override fun hideLoadingDialog() {

    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
