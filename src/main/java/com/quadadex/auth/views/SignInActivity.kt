/*
 * Sign-in screen offering phone, Facebook, Google and guest entry, with a banner carousel and a
 * language bottom sheet. onCreate binds views, creates AuthPresenter and CredentialManager, starts
 * a banner refresh and copies the caller's boolean flags from the intent extras. onResume
 * initialises the presenter and registers a fresh Facebook callback. The presenter then reports
 * back through the AuthView methods here, which open OTP or name dialogs or PhoneNumberActivity.
 * On completion, the flags decide whether the user goes to OrderTypeActivity or MainActivity.
 * mainHandler and dismissLoadingRunnable handle a delayed dismissal of the loading dialog, which
 * onPause cancels.
 */
package com.quadadex.auth.views

import app.callbacks.LayoutInflaterHelper
import app.ui.handlers.MultiClickListener
import home.BannerView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import adapters.SliderPagerAdapter
import api.ApiClient
import helpers.ModifierHelper
import app.auth.otp.LanguageToggleListener
import app.auth.otp.OtpVerificationFragment
import app.auth.otp.SignInClickListener
import app.auth.otp.SignUpFragment
import ad.CountryUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.ButterKnife
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthResponseCallback
import com.ixravel.solosdk.api.models.objects.Slide
import com.quadadex.auth.AuthView
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.order.views.OrderTypeActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.verification.views.PhoneNumberActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.util.Locale
import java.util.concurrent.Executors
import app.core.ServiceHub
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

class SignInActivity : BaseActivity(), AuthView, BannerView, FacebookCallback<LoginResult> {

    /**
     * Main-thread handler used only to post and cancel dismissLoadingRunnable.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set in onCreate and replaceable through setPresenter. Most uses assert it is non-null with
     * !!.
     */
    var presenter: AuthPresenter? = null
    /**
     * Drives the banner auto-slide. showBanners clears the pending messages of the old handler and
     * replaces it on each call.
     */
    @JvmField var slideHandler: Handler? = null
    /**
     * These caller flags come from the extras in onCreate and decide where
     * onAuthenticationComplete goes. All except checkout are also forwarded to
     * PhoneNumberActivity.
     */
    var orderHistory: Boolean = false
    var fromCart: Boolean = false
    var orderType: Boolean = false
    var favoriteHome: Boolean = false
    var favoriteMenuItem: Boolean = false
    var checkout: Boolean = false
    /**
     * Set to "en", "fr" or "ar" from the device locale when the language sheet is built.
     * AuthFormClickListener code 3 reads it.
     */
    @JvmField var language = "ar"
    /**
     * Built once, on the first setSubmitEnabled call, and reused after that. AuthFormClickListener
     * code 3 dismisses it.
     */
    var languageDialog: BottomSheetDialog? = null

    @BindView(R.id.google_signIn)
    lateinit var google: ConstraintLayout

    @BindView(R.id.signIn)
    lateinit var signIn: MaterialButton

    var sessionHelper: CredentialManager? = null
    /**
     * Refreshes the home banners in onCreate and is passed to SliderPagerAdapter.
     */
    var sliderHelper: ServiceHub? = null
    /**
     * Recreated and registered with LoginManager on every resume.
     */
    var loginCallback: CallbackManager? = null

    @BindView(R.id.facebook)
    lateinit var facebook: ConstraintLayout

    @BindView(R.id.skipLogin)
    lateinit var skipLogin: TextView

    @BindView(R.id.orSocial)
    lateinit var orSocial: TextView

    @BindView(R.id.view_pager)
    lateinit var sliderViewPager: ViewPager2

    @BindView(R.id.dotsIndicator)
    lateinit var dotsIndicator: DotsIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin)

        // Binding must follow setContentView so the @BindView ids resolve against the inflated
        // layout.
        ButterKnife.bind(this)
        presenter = AuthPresenter(this)

        sessionHelper = CredentialManager.create(this)

        sliderHelper = ServiceHub(this)
        val mainApiThread = ApiClient.getInstance()
        // The banner refresh is handed to ApiClient's execute instead of running inline in
        // onCreate.
        mainApiThread.execute { sliderHelper!!.refreshHomeBanner() }

        // check flags
        val extras = intent.extras
        // Each flag is read only when its key is present, so a missing key leaves the default of
        // false.
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                orderHistory = extras.getBoolean("order_history")
            }
            if (extras.containsKey("cart")) {
                fromCart = extras.getBoolean("cart")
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
            if (extras.containsKey("checkout")) {
                checkout = extras.getBoolean("checkout")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter!!.initialize()

        loginCallback = CallbackManager.Factory.create()
        // The callback manager is replaced on each resume before registration. WEB_ONLY restricts
        // Facebook login to the web dialog.
        LoginManager.getInstance().registerCallback(loginCallback, this)
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
        handleGoogleLogout()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets onAuthenticationComplete read the latest extras, such as
        // forceLocation.
        setIntent(intent)
    }

    override fun setupTranslations() {
        // Each view gets the text for its translation key, with the English string passed
        // alongside.
        LayoutInflaterHelper.setTranslatedText("login_mobile_number_caps", "LOGIN WITH MOBILE NUMBER", signIn)
        LayoutInflaterHelper.setTranslatedText("skip_login", "Skip Login", skipLogin)
        LayoutInflaterHelper.setTranslatedText("or", "OR", orSocial)
    }

    override fun setupFonts() {}

    override fun setupViews() {
        // Four views share SignInClickListener with codes 0 to 3, while the main button uses
        // MultiClickListener.
        orSocial.setOnClickListener(SignInClickListener(this, 0))
        skipLogin.setOnClickListener(SignInClickListener(this, 1))
        facebook.setOnClickListener(SignInClickListener(this, 2))
        google.setOnClickListener(SignInClickListener(this, 3))
        signIn.setOnClickListener(MultiClickListener(this))
    }

    override fun onBackPressed() {
        // The saved favourite category and item are cleared on every back press. When the screen
        // was opened for order type, RESULT_OK is returned; otherwise the default back handling
        // runs and the activity finishes.
        AppPreferences.getInstance().saveFavoriteMenuCategory(null)
        AppPreferences.getInstance().saveFavoriteMenuItem(null)
        if (orderType) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            super.onBackPressed()

            // go to previous activity
            finish()
        }
    }

    override fun loadCustomerInBackground(id: String?) {
        // The presenter is captured before the task runs, so it is asserted non-null on the
        // calling thread. Each call creates a new single-thread executor. AuthResponseCallback
        // handles the customer response with code 4.
        val presenter = presenter!!
        Executors.newSingleThreadExecutor().execute { ApiClient.getInstance().getCustomer(id, AuthResponseCallback(presenter, 4)) }
    }

    override fun showErrorMessage(message: String) {
        // The alert is shown with an empty title.
        showAlertDialog("", message)
    }

    /**
     * The number is typed in the OTP dialog, whose submit stays disabled until it is valid.
     */
    override fun showPhoneError(message: String?) {
    }

    override fun hideLoadingDialog() {
        dismissDialogs()
    }

    override fun showCredentialsError(id: String, email: String) {
        // dismiss loading dialog
        dismissDialogs()
        // Opens PhoneNumberActivity with five flags plus the customer id and email, and an empty
        // password. The checkout flag is not passed.
        val intent = Intent(this, PhoneNumberActivity::class.java)
        intent.putExtra("order_history", orderHistory)
        intent.putExtra("cart", fromCart)
        intent.putExtra("order_type", orderType)
        intent.putExtra("favorite_home", favoriteHome)
        intent.putExtra("favorite_menu_item", favoriteMenuItem)
        intent.putExtra("customer_id", id)
        intent.putExtra("email", email)
        intent.putExtra("password", "")
        startActivity(intent)
    }


    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        // The token is captured here so the asynchronous Graph callback can send it. A missing
        // profile or email becomes an empty string.
        val tokenValue = accessToken.token
        // The profile's email goes with the access token to the Facebook sign-in request.
        val callback = GraphRequest.GraphJSONObjectCallback { profile, _ ->
            presenter!!.loginWithFacebook(profile?.optString("email") ?: "", tokenValue)
        }
        val request = GraphRequest.newMeRequest(accessToken, callback)
        // The "me" request asks only for the email field. The callback fires after executeAsync
        // completes.
        request.parameters = ModifierHelper.createBundle("fields", "email")
        request.executeAsync()
    }


    /**
     * The Google credential from the credential manager; only a Google ID token signs in.
     */
    fun onGoogleCredential(response: GetCredentialResponse) {
        // Only a custom credential of the Google ID token type is parsed. A successful parse
        // returns early; any other type or a parsing failure falls through to the translated
        // google_error toast.
        val credential = response.credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                presenter!!.loginWithGoogle(googleCredential.id, googleCredential.idToken)
                return
            } catch (e: GoogleIdTokenParsingException) {
                e.printStackTrace()
            }
        }
        showMessageOnUiThread(AppPreferences.getInstance().translate("google_error"))
    }

    fun showMessageOnUiThread(message: String?) {
        // Runs on the UI thread, so callbacks from other threads can call it. It dismisses dialogs
        // before showing the toast.
        runOnUiThread { dismissDialogs(); Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onError(exception: FacebookException) {
        dismissDialogs()
        showMessageOnUiThread(exception.message)
    }

    override fun promptForName() {
        // Open Dialog Fragments
        dismissDialogs()
        // A non-cancelable SignUpFragment is shown, with adjust-pan so the keyboard pans the
        // window.
        val fragment: DialogFragment = SignUpFragment()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, SignUpFragment::class.java.simpleName)
    }

    override fun fillAccountFields(phone: String?, uid: String?, userId: String?) {
        // Open Dialog Fragments
        val fragment = OtpVerificationFragment()
        val arguments = Bundle()
        // The phone value goes under "customer_id" and userId under "customer_number".
        arguments.putString("customer_id", phone)
        arguments.putString("customer_number", userId)
        fragment.arguments = arguments
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, OtpVerificationFragment::class.java.simpleName)
    }

    override fun updateProfileDetails(
        main: Boolean,
        loginType: String,
        email: String?,
        name: String?,
        password: String?
    ) {
        // Open Dialog Fragments
        val fragment = OtpVerificationFragment()
        val arguments = Bundle()
        // Only loginType is passed to the OTP dialog, under "customer_id".
        arguments.putString("customer_id", loginType)
        fragment.arguments = arguments
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, OtpVerificationFragment::class.java.simpleName)
    }

    override fun onAuthenticationComplete() {
        dismissDialogs()

        // on complete, open home activity
        val extras = intent?.extras
        val intent: Intent
        // if order type flag is true, open order type activity
        if (orderType) {
            intent = Intent(this, OrderTypeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        } else {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("cart", fromCart)
            if (favoriteHome) {
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else if (favoriteMenuItem) {
                intent.putExtra("menu", true)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                intent.putExtra("home", true)
                intent.putExtra("menu", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
        // forceLocation is copied from the incoming intent and defaults to false.
        if (extras != null) {
            intent.putExtra("forceLocation", extras.getBoolean("forceLocation", false))
        } else {
            intent.putExtra("forceLocation", false)
        }

        // The Logout preference is used once: it is reset to false, and forceLocationFromLogout is
        // true when the application's forceLocation attribute is non-zero.
        if (AppPreferences.getInstance().prefs.getBoolean("Logout", false)) {
            val pref = AppPreferences.getInstance().prefs
            val editor = pref.edit()
            editor.putBoolean("Logout", false)
            editor.apply()
            intent.putExtra(
                "forceLocationFromLogout",
                AppPreferences.getInstance().application.attributes.forceLocation != 0
            )
        }
        intent.putExtra("sign_in", true)
        intent.putExtra("checkout", checkout)
        startActivity(intent)
        finish()
    }

    /**
     * Ends sign-in for the screen that opened this one, which gets RESULT_OK.
     */
    fun finishTheAuthState() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onFieldsUpdated(message: String?) {

    }

    override fun showLoginError(error: String?) {

    }

    override fun setSubmitEnabled(clear: Boolean) {
        // Shows the loading dialog, then builds the language sheet only on the first call. Every
        // view lookup is asserted non-null, so the layout must contain all of these ids.
        showLoadingDialog()
        if (languageDialog == null) {
            languageDialog = BottomSheetDialog(this)
            languageDialog!!.setContentView(R.layout.layout_change_language)
            val button = languageDialog!!.findViewById<MaterialButton>(R.id.button_continue)!!
            val tvSelectLanguage = languageDialog!!.findViewById<TextView>(R.id.text_select_language)!!
            val tvChangeLanguageDesc =
                languageDialog!!.findViewById<TextView>(R.id.text_change_language_desc)!!
            val english = languageDialog!!.findViewById<ConstraintLayout>(R.id.english_Layout)!!
            val englishTxt = languageDialog!!.findViewById<TextView>(R.id.english_txt)!!
            val english_flag = languageDialog!!.findViewById<TextView>(R.id.englishflag)!!
            val js = languageDialog!!.findViewById<ImageView>(R.id.en_js)!!
            val arabic =
                languageDialog!!.findViewById<ConstraintLayout>(R.id.arabic_Layout)!!
            val arabicTxt = languageDialog!!.findViewById<TextView>(R.id.arabic_txt)!!
            val arabic_flag = languageDialog!!.findViewById<TextView>(R.id.arabicflag)!!
            val js2 = languageDialog!!.findViewById<ImageView>(R.id.ar_js)!!
            languageDialog!!.setCancelable(false)

            // The device language is matched by substring. For example, "fr" gives fr and "de"
            // gives ar.
            val language = Locale.getDefault().language.lowercase(Locale.getDefault())
            if (language.contains("en")) {
                this.language = "en"
            } else if (language.contains("fr")) {
                this.language = "fr"
            } else {
                this.language = "ar"
            }
            val primaryLanguage: String =
                AppPreferences.getInstance().concept.primaryLanguage
            val secondaryLanguage: String =
                AppPreferences.getInstance().concept.secondaryLanguage
            // The "arabic" views show the primary language and the "english" views show the
            // secondary one. A primary of "ar-sa" gives Arabic, "fr" gives French, and anything
            // else gives English. The secondary slot then shows French when it is "fr", except
            // under a French primary, where "ar-sa" shows Arabic; otherwise it shows English, or
            // Arabic under an English primary.
            when {
                primaryLanguage.equals("ar-sa", true) -> {
                    tvSelectLanguage.text = getString(R.string.text_select_language)
                    tvChangeLanguageDesc.text = getString(R.string.text_change_language_desc)
                    button.text = getString(R.string.button_continue)
                    js.setImageResource(R.drawable.js_icon)
                    js2.setImageResource(R.drawable.js_icon2)
                    arabicTxt.text = getString(R.string.arabicr)
                    arabic_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("SA"), 0)
                    if (secondaryLanguage.equals("fr", true)) {
                        englishTxt.text = getString(R.string.frenchr)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("FR"), 0)
                    } else {
                        englishTxt.text = getString(R.string.english)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("GB"), 0)
                    }
                }
                primaryLanguage.equals("fr", true) -> { // primary language is french
                    tvSelectLanguage.text = getString(R.string.text_select_language_fr)
                    tvChangeLanguageDesc.text = getString(R.string.text_change_language_desc_fr)
                    button.text = getString(R.string.button_continue_fr)
                    js.setImageResource(R.drawable.js_icon)
                    js2.setImageResource(R.drawable.js_icon2)
                    arabicTxt.text = getString(R.string.frenchr)
                    arabic_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("FR"), 0)
                    if (secondaryLanguage.equals("ar-sa", true)) {
                        englishTxt.text = getString(R.string.arabicr)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("SA"), 0)
                    } else {
                        englishTxt.text = getString(R.string.english)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("GB"), 0)
                    }
                }
                else -> {
                    tvSelectLanguage.text = getString(R.string.text_select_language_en)
                    tvChangeLanguageDesc.text = getString(R.string.text_change_language_desc_en)
                    button.text = getString(R.string.button_continue_en)
                    js.setImageResource(R.drawable.js_icon)
                    js2.setImageResource(R.drawable.js_icon2)
                    arabicTxt.text = getString(R.string.english)
                    arabic_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("GB"), 0)
                    if (secondaryLanguage.equals("fr", true)) {
                        englishTxt.text = getString(R.string.frenchr)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("FR"), 0)
                    } else {
                        englishTxt.text = getString(R.string.arabicr)
                        english_flag.text = HtmlCompat.fromHtml(CountryUtils.flagHtml("SA"), 0)
                    }
                }
            }
            // The english layout's toggle gets primaryLanguage with 1, and the arabic layout's
            // toggle gets secondaryLanguage with 0. Continue uses AuthFormClickListener code 3.
            english.setOnClickListener(
                LanguageToggleListener(
                    this, primaryLanguage, tvSelectLanguage, tvChangeLanguageDesc, button, js, js2, 1)
            )
            arabic.setOnClickListener(
                LanguageToggleListener(
                    this, secondaryLanguage, tvSelectLanguage, tvChangeLanguageDesc, button, js, js2, 0)
            )
            button.setOnClickListener(AuthFormClickListener(this, 3))
        }
        // With clear false, any pending dismissal is cancelled. If the sheet exists but is not
        // showing, dismissal is deferred by 300 ms; otherwise dialogs close at once. With clear
        // true, they are cancelled and closed at once.
        if (!clear) {
            mainHandler.removeCallbacks(dismissLoadingRunnable)
            val dialog = languageDialog
            if (dialog != null && !dialog.isShowing) {
                mainHandler.postDelayed(dismissLoadingRunnable, 300)
            } else {
                dismissDialogs()
            }
        } else {
            mainHandler.removeCallbacks(dismissLoadingRunnable)
            dismissDialogs()
        }
    }

    override fun onSignInStarted() {
    }

    override fun onCancel() {
        dismissDialogs()
        // A cancelled Facebook login shows the translated facebook_error toast.
        showMessageOnUiThread(AppPreferences.getInstance().translate("facebook_error"))
    }

    override fun openUrl(uri: Uri?) {
        // If the uri is null or no app handles it, the exception is caught and printed. The
        // transition animations come from AppUtils.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            startActivity(intent)
            overridePendingTransition(
                AppUtils.getTextAppearanceStart(),
                AppUtils.getTextAppearanceEnd()
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun showProgressMessage(message: String?) {
        // Logs a Firebase "sign_in" event. customer_id is the message, or fallbackId() when the
        // message is null or empty.
        val parameters = ModifierHelper.createBundle(
            "customer_id",
            if (message.isNullOrEmpty()) ModifierHelper.fallbackId() else message
        )
        val analytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        analytics.logEvent("sign_in", parameters)
    }

    override fun showLoginSuccess() {

    }

    override fun showNameError(error: String?) {

    }

    override fun showEmailError(error: String?) {

    }

    override fun showFieldError(error: String?, name: String?) {
        // Opens NavigationActivity with error as the category id, name as the item id and a cart
        // position of -1.
        val intent = Intent(this, NavigationActivity::class.java)
        intent.putExtra("navigation", 2131363329)
        intent.putExtra("menu_category_id", error)
        intent.putExtra("menu_item_id", name)
        intent.putExtra("cart_menu_item_position", -1)
        startActivity(intent)
    }

    override fun showWarning(message: String?) {

    }

    override fun showInfoMessage(message: String?) {

    }

    override fun onBannersLoaded(banners: ArrayList<Any>) {
    }

    override fun showBanners(banners: ArrayList<Any>) {
        // An empty list hides both the pager and the dots.
        if (banners.size > 0) {
            try {
                // initialize carousel
                val pagerAdapter = SliderPagerAdapter(
                    supportFragmentManager,
                    sliderHelper,
                    banners as ArrayList<Slide>,
                    lifecycle
                )
                sliderViewPager.adapter = pagerAdapter
                sliderViewPager.visibility = View.VISIBLE

                // Dots are shown only for more than one banner. For example, one banner keeps the
                // dots hidden.
                if (banners.size > 1) {
                    dotsIndicator.setViewPager2(sliderViewPager)
                    dotsIndicator.visibility = View.VISIBLE
                } else {
                    dotsIndicator.visibility = View.GONE
                }

                // start slider
                slideHandler?.removeCallbacksAndMessages(null)
                slideHandler = Handler(Looper.getMainLooper())
                val runnable = AutoSlideRunnable(this, banners)
                slideHandler!!.postDelayed(runnable, 2500)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            sliderViewPager.visibility = View.GONE
            dotsIndicator.visibility = View.GONE
        }
    }

    override fun openHomeWithCategory(category: String?) {
        // open home activity
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("menu_category_id", category)
        startActivity(intent)
    }

    override fun showRewardValue(rewardValue: Int) {

    }

    override fun showForgotPasswordSuccess(message: String?) {

    }


    /**
     * A single instance, so removeCallbacks in setSubmitEnabled and onPause matches the one that
     * was posted.
     */
    val dismissLoadingRunnable = Runnable { dismissDialogs() }

    override fun onPause() {
        super.onPause()
        // A dismissal still pending when the activity pauses is cancelled.
        mainHandler.removeCallbacks(dismissLoadingRunnable)
    }

    override fun setPresenter(presenter: Any?) {
        // null is accepted; any other type than AuthPresenter makes the cast throw.
        this.presenter = presenter as AuthPresenter?
    }

    companion object {
        const val START_POSITION = 0
    }
}
