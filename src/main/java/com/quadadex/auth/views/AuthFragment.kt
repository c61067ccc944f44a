/*
 * Hosts a two-page sign-in and registration pager and serves as the AuthView through which
 * AuthPresenter reports results back to the screen. Credentials enter from the child pages through
 * login or requestCredential, or arrive through the Facebook callbacks, and are all handed to the
 * presenter. The presenter answers with field errors, which go to whichever page is showing, or
 * with a verification request, which registers an SMS consent receiver and opens
 * VerifyCodeDialogFragment. onAuthenticationComplete then returns control either by popping the
 * navigation back stack with a result bundle or by finishing the auth state of the host activity.
 * onCreate must create the presenter before onViewCreated initializes it, and dialogs, animation
 * and analytics go through the host activity cast to BaseActivity.
 */
package com.quadadex.auth.views

import com.quadadex.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import helpers.ModifierHelper

import app.analytics.facebook.UserEventLogger

import app.di.BaseFragment

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import app.dispatch.callbacks.TaggedHandler

import databinding.FragmentAuthBinding
import androidx.navigation.fragment.findNavController
import org.json.JSONObject

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager

import com.daimajia.androidanimations.library.Techniques
import com.quadadex.auth.AuthPagerAdapter
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.verification.views.VerifyCodeDialogFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig


import kotlinx.coroutines.launch

import sms.SmsConsentListener


import navigation.NavigationHelper

import sms.SmsReceiver

import session.SessionManager

import app.auth.otp.AuthFragmentArgs
import app.auth.otp.DialogHost
import app.auth.otp.PageChangeListener
import app.auth.otp.SignInFragment

import androidx.core.os.bundleOf

import app.callbacks3.Dispatcher

import helpers.ActivityHelper

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import androidx.viewbinding.ViewBindings

class AuthFragment : BaseFragment(), AuthView, FacebookCallback<LoginResult>, DialogHost {

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. SMS consent listeners launch the consent Intent through it,
     * and onDestroy nulls it so their safe-call launches do nothing afterwards.
     */
    var activityResultLauncher: ActivityResultLauncher<*>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedHandler(this, 19) as ActivityResultCallback<ActivityResult>)

    // UI Elements
    lateinit var binding: FragmentAuthBinding

    // Variables
    lateinit var authPresenter: AuthPresenter
    /**
     * Null until setupViews assigns it. The show*Error methods dereference it with !!, so they
     * must only run after setupViews.
     */
    var pagerAdapter: AuthPagerAdapter? = null

    // Arguments
    val viewModel: AuthFragmentArgs by navArgs()
    /**
     * Copied from the signIn nav argument in onCreate. setupViews reads it once to choose the
     * starting page and then clears it, so any later setupViews call opens page 1.
     */
    var startOnFirstTab: Boolean = true

    var progressDialog: Dispatcher? = null

    /**
     * Kept only so that onDestroy can unregister the receiver most recently stored here.
     */
    var smsReceiver: SmsReceiver? = null
    /**
     * Kept so that onAuthenticationComplete can dismiss whichever verification dialog is open.
     */
    var verifyCodeDialog: VerifyCodeDialogFragment? = null

    /**
     * Passed to LoginManager.registerCallback in onViewCreated, which routes Facebook login
     * results to onSuccess, onCancel and onError.
     */
    val eventListener = CallbackManager.Factory.create()

    fun goToHomeWithFlags() {
        // The result keys mirror the nav argument names, so viewModel.history is returned under
        // "history" and the other three follow the same pattern, before the back stack is popped.
        NavigationHelper.setResult(
            this,
            bundleOf(*
                arrayOf(
                    "history" to viewModel.history,
                    "account" to viewModel.account,
                    "elvetro" to viewModel.elvetro,
                    "checkout" to viewModel.checkout
                )
            )
        )
        findNavController().popBackStack()
    }

    /**
     * The listener launches the consent Intent through activityResultLauncher. The receiver
     * accepts only broadcasts for SMS_RETRIEVED_ACTION that are sent by holders of
     * SmsRetriever.SEND_PERMISSION. startSmsUserConsent(null) places no filter on the sender, and
     * the success and failure listeners are empty, so the result of the task is ignored.
     * smsReceiver is assigned even when no activity is attached.
     */
    fun registerSmsReceiver() {
        val receiver = SmsReceiver(1)
        smsReceiver = receiver
        receiver.listener = SmsConsentListener { (activityResultLauncher as ActivityResultLauncher<Intent>?)?.launch(it) }

        activity?.let { activity ->
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            activity.registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )

            // Ask the user for consent to read the incoming verification SMS
            val smsUserConsentTask = SmsRetriever.getClient(activity).startSmsUserConsent(null)
            smsUserConsentTask.addOnSuccessListener { }
            smsUserConsentTask.addOnFailureListener { }
        }
    }

    /**
     * Part of the AuthView contract. Any object that is not an AuthPresenter throws
     * ClassCastException here; onCreate also assigns the field directly.
     */
    override fun setPresenter(o: Any) {
        authPresenter = o as AuthPresenter
    }

    override fun setCartExpiry() {}

    override fun setupFonts() {
        // No Op
    }

    override fun setupTranslations() {
    }

    /**
     * SignInFragment is placed at index 0 and RegisterFragment at index 1. The starting tab and
     * every lookup by currentItem in the show* methods depend on this order.
     */
    override fun setupViews() {
        animateView(Techniques.SlideInUp, 250L, binding.tabLayout, 8)

        // Create Adapter and add screens
        val adapter = AuthPagerAdapter(childFragmentManager)

        val fragments = arrayListOf<BaseFragment>()
        adapter.fragments = fragments

        val loginFragment = SignInFragment()
        fragments.add(loginFragment)

        val registrationFragment = RegisterFragment()
        fragments.add(registrationFragment)

        pagerAdapter = adapter

        binding.viewPager.adapter = adapter

        // Tie ViewPager and TabLayout, this will use the name of the page as the title
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // If startOnFirstTab is false then show the second tab
        binding.viewPager.currentItem = if (startOnFirstTab) 0 else 1
        startOnFirstTab = false

        // The listener is added after currentItem is set, so choosing the starting page does not
        // notify it.
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this, 0))

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun showWarning(warningMessage: String) {
    }

    override fun showErrorMessage(errorMessage: String) {
        showAlertDialog("", errorMessage)
    }

    override fun showForgotPasswordSuccess(message: String) {
        showAlertDialog("", message)
    }

    /**
     * The message is shown on the page at the current pager index. An empty message leaves any
     * open dialogs in place, while a non-empty one also dismisses them. Facebook errors reach this
     * method through showMessageOnUiThread.
     */
    override fun showInfoMessage(message: String) {
        // Show the message on the current page
        val currentPage =
            pagerAdapter?.getItem(binding.viewPager.currentItem) as BaseFragment
        if (currentPage is SignInFragment) {
            currentPage.showInfoMessage(message)
        } else if (currentPage is RegisterFragment) {
            currentPage.showInfoMessage(message)
        }
        if (message.isNotEmpty()) {
            dismissDialogs()
        }
    }

    /**
     * Both page types can show email errors. Because pagerAdapter is used with !!, this method
     * requires setupViews to have run first.
     */
    override fun showEmailError(error: String) {

        // Show the error message to the correct page
        val currentPage =
            pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (currentPage is RegisterFragment) {
            currentPage.showEmailError(error)
        } else if (currentPage is SignInFragment) {
            currentPage.showEmailError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    /**
     * If the sign-in page is showing, the error is not displayed, but a non-empty error still
     * dismisses the dialogs.
     */
    override fun showPhoneError(error: String) {

        // Only the registration page shows phone errors
        val currentPage =
            pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (currentPage is RegisterFragment) {
            currentPage.showPhoneError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    /**
     * Same routing as showPhoneError: the error is displayed only on RegisterFragment, and dialogs
     * close only when the error is non-empty.
     */
    override fun showNameError(error: String) {

        // Only the registration page shows name errors
        val currentPage =
            pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (currentPage is RegisterFragment) {
            currentPage.showNameError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun showFieldError(field: String, error: String) {
    }

    override fun showRewardValue(rewardValue: Int) {
    }

    override fun promptForName() {
    }

    /**
     * Requests only the "email" field for the logged-in user. executeAsync returns at once, and
     * the callback later passes the JSON together with the raw token string to onFacebookProfile.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        val token = accessToken.token
        val graphRequest = GraphRequest.newMeRequest(accessToken) { json, _ -> onFacebookProfile(json, token) }
        graphRequest.parameters = ModifierHelper.bundleOf("fields", "email")
        graphRequest.executeAsync()
    }

    /**
     * A cancelled Facebook login shows the translated "facebook_error" text on the current page.
     */
    override fun onCancel() {
        dismissDialogs()
        val message: String = AppPreferences.getInstance().getTranslations("facebook_error")
        showMessageOnUiThread(message)
    }

    override fun onError(t: FacebookException) {
        dismissDialogs()
        val message = t.message!!
        showMessageOnUiThread(message)
    }

    override fun fillAccountFields(firstName: String, lastName: String, email: String) {
    }

    override fun setSubmitEnabled(enabled: Boolean) {
    }

    /**
     * The four casts are checked independently of each other. A MainActivity or NavigationActivity
     * host gets the nav result and a popped back stack, while an AuthActivity or SignInActivity
     * host finishes its auth state. Any other host, or a detached fragment, leads to no navigation
     * at all.
     */
    fun navigateToHostActivity() {
        activity?.let { currentActivity ->
            ActivityHelper.runIfNotNull(currentActivity as? MainActivity) { goToHomeWithFlags() }
        }
        activity?.let { currentActivity ->
            ActivityHelper.runIfNotNull(currentActivity as? NavigationActivity) { goToHomeWithFlags() }
        }
        activity?.let { currentActivity ->
            ActivityHelper.runIfNotNull(currentActivity as? AuthActivity) { it?.finishTheAuthState() }
        }
        activity?.let { currentActivity ->
            ActivityHelper.runIfNotNull(currentActivity as? SignInActivity) { it?.finishTheAuthState() }
        }
    }

    /**
     * Without an "email" field only the error is shown; otherwise the email goes with the token to
     * the Facebook login.
     */
    fun onFacebookProfile(json: JSONObject?, token: String) {
        // has("email") guards optString, so the presenter is only called when the field is
        // actually present.
        if (json != null && json.has("email")) {
            showLoadingDialog()
            authPresenter.loginWithFacebook(json.optString("email"), token)
        } else {
            showMessageOnUiThread(AppPreferences.getInstance().translate("facebook_error"))
        }
    }

    /**
     * Posts the call to the activity's UI thread because showInfoMessage reads the ViewPager. When
     * no activity is attached, the message is dropped.
     */
    fun showMessageOnUiThread(message: String) {
        activity?.runOnUiThread(
            Runnable { showInfoMessage(message) })
    }

    /**
     * Duplicates the steps of registerSmsReceiver inline and then opens the verification dialog
     * for an existing customerId and email. In this path the password and phone arguments are
     * empty and every flag is false.
     */
    override fun showCredentialsError(customerId: String, email: String) {
        dismissDialogs()

        val receiver = SmsReceiver(1)
        smsReceiver = receiver
        receiver.listener = SmsConsentListener { (activityResultLauncher as ActivityResultLauncher<Intent>?)?.launch(it) }
        activity?.let { activity ->
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            activity.registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
            val smsUserConsentTask = SmsRetriever.getClient(activity).startSmsUserConsent(null)
            smsUserConsentTask.addOnSuccessListener { }
            smsUserConsentTask.addOnFailureListener { }
        }

        // VerifyCodeDialogFragment reads these keys. Here "guest" is always false, whereas
        // updateProfileDetails passes the caller's value.
        val args = Bundle().apply {
            putBoolean("guest", false)
            putBoolean("order_history", false)
            putBoolean("cart", false)
            putBoolean("order_type", false)
            putBoolean("favorite_home", false)
            putBoolean("favorite_menu_item", false)
            putString("customer_id", customerId)
            putString("email", email)
            putString("password", "")
            putString("phone_number", "")
        }
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = args
        // The dialog is shown on childFragmentManager with a fixed tag, so it lives and dies with
        // this fragment.
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        val registrationMethod: String = authPresenter.registrationMethod
        // Only logs when the presenter has a registration method. Remote config is fetched and
        // activated first, and UserEventLogger receives the method and 0 once that fetch
        // completes.
        if (registrationMethod.isNotEmpty()) {
            val method = authPresenter.registrationMethod!!
            val context = requireContext()
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, context, method, 0))
        }
    }

    /**
     * The verification dialog is closed and the presenter's pending value cleared before
     * navigating, so neither is left behind if the host activity finishes.
     */
    override fun onAuthenticationComplete() {
        verifyCodeDialog?.dismiss()
        authPresenter.pendingValue = ""
        dismissDialogs()
        navigateToHostActivity()
    }

    /**
     * Unlike showCredentialsError, this path passes the caller's guest flag, password and phone
     * number to the dialog and uses registerSmsReceiver for the SMS setup.
     */
    override fun updateProfileDetails(isGuest: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {
        dismissDialogs()

        // setting up sms listener and start sms retoever client
        registerSmsReceiver()
        val args = Bundle().apply {
            putBoolean("guest", isGuest)
            putBoolean("order_history", false)
            putBoolean("cart", false)
            putBoolean("order_type", false)
            putBoolean("favorite_home", false)
            putBoolean("favorite_menu_item", false)
            putString("customer_id", customerId)
            putString("email", email)
            putString("password", password)
            putString("phone_number", phoneNumber)
        }
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = args
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        val registrationMethod: String = authPresenter.registrationMethod
        if (registrationMethod.isNotEmpty()) {
            val method = authPresenter.registrationMethod!!
            val context = requireContext()
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, context, method, 0))
        }
    }

    /**
     * Delegates to BaseActivity.animateSpringView. A host that is not a BaseActivity throws
     * ClassCastException.
     */
    fun animateView(technique: Techniques, duration: Long, view: View, flags: Int) {
        activity?.let {
            (it as BaseActivity).animateSpringView(technique, duration, view, 8)
        }
    }

    /**
     * Stores the new language in LocaleHelper and logs it uppercased, for example "en" becomes
     * "EN". It then updates the context locale and applies a Configuration with that language to
     * this fragment's resources. Next it copies LocaleHelper's language into SessionManager and
     * reloads the session. Finally it starts SignInActivity and finishes the current activity so
     * every screen rebuilds in the new language.
     */
    fun changeLanguage(language: String) {
        showLoadingDialog()
        val attributes = HashMap<String, String>()
        LocaleHelper.getInstance().setLanguage(language)
        attributes["ChangeLanguage"] = language.uppercase(Locale.getDefault())
        activity?.let {
            (it as BaseActivity).logEventAttributesMetric("ChangeLanguage", attributes, "", 0.0)
        }
        LocaleHelper.getInstance().updateLocale(context)

        // Apply the new locale to this fragment's resources
        val configuration = Configuration()
        configuration.locale = Locale(language)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        SessionManager.getInstance().setLanguage(LocaleHelper.getInstance().getLanguage())
        authPresenter.loadSession()

        // Restart the sign in screen so it picks up the new language
        activity?.let {
            startActivity(Intent(it, SignInActivity::class.java))
            it.finish()
        }
    }

    override fun showLoginError(map: String) {}

    /**
     * Does nothing once the parent FragmentManager has saved its state. Otherwise it logs
     * "sign_in" with customer_id set to the message, or to fallbackCustomerId() when the message
     * is null or empty, and then runs UserEventLogger with the raw message and 2 after remote
     * config activates.
     */
    override fun showProgressMessage(message: String?) {
        if (!parentFragmentManager.isStateSaved()) {
            val context = requireContext()
            val bundle = ModifierHelper.bundleOf(
                "customer_id",
                if (!message.isNullOrEmpty()) message else ModifierHelper.fallbackCustomerId()
            )
            FirebaseAnalytics.getInstance(context).logEvent("sign_in", bundle)

            val signInContext = requireContext()
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, signInContext, message, 2))
        }
    }

    override fun hideLoadingDialog() {
    }

    /**
     * Loading, dismissal and alert dialogs are owned by the host BaseActivity, not by this
     * fragment.
     */
    override fun showLoadingDialog() {
        activity?.let {
            (it as BaseActivity).showLoadingDialog()
        }
    }

    override fun dismissDialogs() {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
    }

    fun showAlertDialog(title: String, message: String) {
        activity?.let {
            (it as BaseActivity).showAlertDialog("", message)
        }
    }

    /**
     * Forwards all four arguments unchanged to the host's logEventAttributesMetric.
     */
    override fun logEvent(name: String, attributes: HashMap<String, String>, key: String?, value: Double) {
        activity?.let {
            (it as BaseActivity).logEventAttributesMetric(name, attributes, key, value)
        }
    }

    /**
     * Shows the loading dialog and hands username and password to the presenter, which reports
     * back through the AuthView callbacks; loginType is not passed on.
     */
    fun login(loginType: Int, username: String, password: String) {
        showLoadingDialog()
        authPresenter.login(username, password)
    }

    /**
     * One coroutine clears stored credential state, and a second asks CredentialManager for a
     * Google ID token using the server client ID from the string resource. On success the token's
     * id and idToken go to the presenter. Either declared exception only dismisses the loading
     * dialog, so the user stays on the page. Both coroutines belong to lifecycleScope and are
     * cancelled when the fragment is destroyed.
     */
    fun requestCredential() {
        showLoadingDialog()
        lifecycleScope.launch {
            CredentialManager.create(requireContext()).clearCredentialState(ClearCredentialStateRequest())
        }
        val serverClientId = getString(2132017491)
        val options = ArrayList<GetGoogleIdOption>()
        options.add(GetGoogleIdOption.Builder().setServerClientId(serverClientId).build())
        val request = GetCredentialRequest(options.toList())
        lifecycleScope.launch {
            val context = requireContext()
            try {
                val response = CredentialManager.create(context).getCredential(context, request)
                val google = GoogleIdTokenCredential.createFrom(response.credential.data)
                authPresenter.loginWithGoogle(google.id, google.idToken)
            } catch (e: GetCredentialException) {
                dismissDialogs()
            } catch (e: GoogleIdTokenParsingException) {
                dismissDialogs()
            }
        }
    }

    /**
     * The presenter is created here, before onViewCreated calls initialize on it. Facebook SDK
     * debug mode is enabled with APP_EVENTS logging.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authPresenter = AuthPresenter(this)
        startOnFirstTab = viewModel.signIn
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    /**
     * Builds FragmentAuthBinding by hand. It looks up the back button, then the tab layout, then
     * the view pager, and i always holds the ID currently being looked up. The root view must be a
     * ConstraintLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(/* 2131558589 */ R.layout.fragment_auth, container, false)
        var i = /* 2131362273 */ R.id.back_button
        val imageButton = ViewBindings.findChildViewById(rootView, /* 2131362273 */ R.id.back_button) as AppCompatImageButton?
        if (imageButton != null) {
            val constraintLayout = rootView as ConstraintLayout
            i = /* 2131364005 */ R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById(rootView, /* 2131364005 */ R.id.tab_layout) as TabLayout?
            if (tabLayout != null) {
                i = /* 2131364359 */ R.id.view_pager
                val viewPager = ViewBindings.findChildViewById(rootView, /* 2131364359 */ R.id.view_pager) as ViewPager?
                if (viewPager != null) {
                    val authBinding = FragmentAuthBinding()
                    authBinding.backButton = imageButton
                    authBinding.tabLayout = tabLayout
                    authBinding.viewPager = viewPager
                    binding = authBinding
                    return constraintLayout
                }
            }
        }
        // Reached when any lookup fails, and i names the first missing view. For example, with the
        // back button present but the tab layout missing, i is R.id.tab_layout and the exception
        // reports that resource name.
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unregisters only the receiver stored last, and only while an activity is still attached.
     * Clearing the launcher turns any later consent launch into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        val receiver = smsReceiver
        if (receiver != null) {
            activity?.unregisterReceiver(receiver)
        }

        activityResultLauncher = null
    }

    /**
     * Runs after onCreateView has set binding and after onCreate has created the presenter. Both
     * must exist before the tab background is set and initialize is called. The Facebook callback
     * is registered here, and when an activity is attached, progressDialog is created and stored
     * credential state is cleared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialogs()

        binding.tabLayout.setBackgroundResource(/* 2131100526 */ R.color.red_color)

        authPresenter.initialize()

        LoginManager.getInstance().registerCallback(eventListener, this)

        activity?.let { fragmentActivity ->
            progressDialog = Dispatcher(fragmentActivity, 3)
            activity?.let { currentActivity ->
                lifecycleScope.launch {
                    CredentialManager.create(currentActivity).clearCredentialState(ClearCredentialStateRequest())
                }
            }
        }
    }
}
