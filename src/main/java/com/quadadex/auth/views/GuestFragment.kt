/*
 * Drives a guest sign-in screen: it binds the layout's views by hand, fills in texts and entrance
 * animations, and turns a full name plus a country dial code and phone number into an
 * AuthPresenter.continueAsGuest call. Google sign-in through the credential manager is offered
 * instead when the concept's social login options include it. The fragment is also the presenter's
 * AuthView, so the presenter calls back into it to show errors, open an OTP code dialog or finish
 * authentication. While a code dialog is open, an SmsReceiver with SMS user consent can fill the
 * received code in. The presenter is created in onCreate before onViewCreated initializes it, and
 * binding must be set in onCreateView before any method touches a view.
 */
package com.quadadex.auth.views

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks3.Dispatcher
import com.daimajia.androidanimations.library.Techniques
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.verification.views.CodeDialogFragment
import com.quadadex.verification.views.VerifyCodeDialogFragment
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import app.databinding.FragmentGuestBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.facebook.UserEventLogger
import app.di.BaseFragment
import app.auth.otp.CountryAdapter
import app.auth.otp.GuestFragmentArgs
import kotlinx.coroutines.launch
import app.menu.callbacks.MenuMessageTask
import navigation.NavigationHelper
import sms.OTPReceiveListener
import sms.SmsReceiver
import helpers.ModifierHelper
import viewutils.ViewFinder
import java.util.ArrayList
import java.util.HashMap

/**
 * Silences deprecation warnings for older calls used below, such as the untyped getParcelableExtra
 * and the play-services Credentials client.
 */
@Suppress("DEPRECATION")
class GuestFragment : BaseFragment(), AuthView {

    /**
     * Assigned only in onCreateView once every view has been found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGuestBinding

    /**
     * Holds the receiver from the latest code dialog setup, which onDestroy unregisters.
     */
    private var smsReceiver: SmsReceiver? = null
    /**
     * Opened by showCredentialsError; SMS codes are written into it and onAuthenticationComplete
     * dismisses it.
     */
    private var codeDialog: CodeDialogFragment? = null
    /**
     * Opened by updateProfileDetails; receives SMS codes the same way and is dismissed on
     * completion.
     */
    var verifyCodeDialog: VerifyCodeDialogFragment? = null

    /**
     * Built in onViewCreated once an activity is attached.
     */
    private var progressDialog: Dispatcher? = null
    /**
     * Navigation arguments; only checkout is read, and navigateToCheckout hands it back as the
     * result.
     */
    private val viewModels: GuestFragmentArgs by navArgs()
    /**
     * Refilled from the concept's allowed countries each time setupViews runs; spinner positions
     * index into this list.
     */
    val countries: ArrayList<AllowedCountries> = ArrayList()
    /**
     * Dial code of the chosen country, prefixed to the typed number; an empty value is replaced by
     * the first country's code in setupViews.
     */
    var dialCode: String = ""
    /**
     * -1 means no country chosen yet; setupViews sets 0 when countries exist and each spinner
     * selection overwrites it.
     */
    var selectedCountryIndex: Int = -1

    lateinit var authPresenter: AuthPresenter

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. On
     * RESULT_OK it reads a saved Credential from the result and logs in with it.
     */
    private var activityResultLauncher: ActivityResultLauncher<*>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val credentials: Credential?
            val data: Intent? = activityResult.data
            // A missing result intent and a missing extra both leave credentials null, so no login
            // is sent.
            credentials = data?.getParcelableExtra(Credential.EXTRA_KEY)
            credentials?.let {
                // Logs in only while the fragment is still attached to an activity.
                activity?.let {
                    // The credential id is passed to login as the email.
                    val email = credentials.id
                    val password = credentials.password
                    authPresenter.login(email, password)
                }

            }
        }
    }

    /**
     * Creates the presenter here so it exists before onViewCreated calls initialize; Facebook SDK
     * debug logging of app events is switched on as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authPresenter = AuthPresenter(this)
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    /**
     * Each lookup that fails leaves the run block with id still holding the missing view's id,
     * which then names the view in the thrown exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_guest, container, false)
        // Look up every required view; the id of the first missing one is reported below
        var id = 2131362009
        run {
            // return@run exits only the run block, so control falls through to the error path
            // instead of returning from onCreateView.
            val backButton = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
            id = 2131362727
            val fullNameInput = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = 2131362728
            val fullNameCard = ViewFinder.findChildViewById(id, view) as CardView? ?: return@run
            id = 2131362729
            val fullNameError = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362730
            val fullNameLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362797
            val googleCard = ViewFinder.findChildViewById(id, view) as CardView? ?: return@run
            id = 2131362825
            val guestSignInButton = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
            // The inflated root itself is cast to ConstraintLayout; a different root type throws
            // ClassCastException here rather than the missing-view error.
            val root = view as ConstraintLayout
            id = 2131363435
            val orText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363537
            val phoneInput = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = 2131363538
            val phoneCard = ViewFinder.findChildViewById(id, view) as CardView? ?: return@run
            id = 2131363539
            val phoneError = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363541
            val phoneLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363543
            val countrySpinner = ViewFinder.findChildViewById(id, view) as AppCompatSpinner? ?: return@run
            id = 2131364165
            val googleText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131364183
            val titleText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            binding = FragmentGuestBinding(
                root, backButton, fullNameInput, fullNameCard, fullNameError,
                fullNameLabel, googleCard, guestSignInButton, orText, phoneInput, phoneCard,
                phoneError, phoneLabel, countrySpinner, googleText, titleText
            )
            // Normal exit: returning here skips the exception below.
            return root
        }
        // getResourceName turns the first missing view's id into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Unregisters the current SMS receiver, if any, and drops the launcher reference when the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsReceiver?.let{
            activity?.unregisterReceiver(it)
        }
        activityResultLauncher = null
    }

    /**
     * Initializes the presenter once the view exists, then creates the progress dialog and turns
     * off automatic sign-in for the Credentials client.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authPresenter.initialize()

        activity?.let{
            progressDialog = Dispatcher(it, 3)
            activity?.let { act ->
                lifecycleScope.launch {
                    // disableAutoSignIn stops a saved credential from signing the user in without
                    // an explicit choice.
                    Credentials.getClient(act).disableAutoSignIn()
                }
            }
        }
    }

    /**
     * Replaces the presenter created in onCreate; a null value or a value of any other type fails
     * the cast.
     */
    override fun setPresenter(presenter: Any?) {
        this.authPresenter = presenter as AuthPresenter
    }

    /**
     * Google sign-in through the credential manager; the Google ID token signs in, anything else
     * only hides the loading dialog.
     */
    fun requestCredential() {
        showLoadingDialog()
        // Stored credential state is cleared in its own coroutine, started before the coroutine
        // that sends the sign-in request.
        lifecycleScope.launch {
            CredentialManager.create(requireContext()).clearCredentialState(ClearCredentialStateRequest())
        }
        val options = ArrayList<GetGoogleIdOption>()
        // The server client id comes from the default_web_client_id string, so the returned ID
        // token is issued for that client.
        options.add(GetGoogleIdOption.Builder().setServerClientId(getString(R.string.default_web_client_id)).build())
        val request = GetCredentialRequest(options.toList())
        lifecycleScope.launch {
            val context = requireContext()
            try {
                val response = CredentialManager.create(context).getCredential(context, request)
                // createFrom parses the credential's data bundle; data that is not a Google ID
                // token credential throws GoogleIdTokenParsingException, caught below.
                val google = GoogleIdTokenCredential.createFrom(response.credential.data)
                // id is the account identifier and idToken the signed token; both go to the
                // presenter.
                authPresenter.loginWithGoogle(google.id, google.idToken)
            } catch (e: GetCredentialException) {
                // Cancellation or no usable account ends here: the dialogs close and no message is
                // shown.
                dismissDialogs()
            } catch (e: GoogleIdTokenParsingException) {
                dismissDialogs()
            }
        }
    }

    override fun setCartExpiry() {}

    override fun setupFonts() {}

    /**
     * Each label comes from the translation store; the name hint and guest button use
     * translateOrDefault with English fallbacks, and the other labels use translate alone.
     */
    override fun setupTranslations() {
        binding.titleText.text = AppPreferences.getInstance().translate("log_in_as_guest_caps")
        binding.backButton.text = AppPreferences.getInstance().translate("back")
        binding.fullNameInput.hint = AppPreferences.getInstance()
            .translateOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name")
        binding.fullNameLabel.text = AppPreferences.getInstance().translate("full_name")
        binding.phoneLabel.text = AppPreferences.getInstance().translate("phone_number")
        binding.guestSignInButton.text = AppPreferences.getInstance()
            .translateOrDefault("sign_in_as_guest", "SIGN IN AS GUEST")
        binding.orText.text = AppPreferences.getInstance().translate("or")
        binding.googleText.text = AppPreferences.getInstance().translate("sign_in_with_google")

    }

    /**
     * Animates the form in, shows the social options only when configured, prepares the country
     * spinner and phone length limit, and wires the back button and the three submit paths.
     */
    override fun setupViews() {
        activity?.let {
            val act = it as BaseActivity
            // Delays rise from 300 to 550 ms in 50 ms steps (back button and title share 300), so
            // rows slide in from top to bottom.
            act.animateSpringView(Techniques.SlideInUp, 300L, binding.backButton, 8)
            act.animateSpringView(Techniques.SlideInUp, 300L, binding.titleText, 8)
            act.animateSpringView(Techniques.SlideInUp, 350L, binding.fullNameLabel, 8)
            act.animateSpringView(Techniques.SlideInUp, 400L, binding.fullNameCard, 8)
            act.animateSpringView(Techniques.SlideInUp, 450L, binding.phoneLabel, 8)
            act.animateSpringView(Techniques.SlideInUp, 500L, binding.phoneCard, 8)
            act.animateSpringView(Techniques.SlideInUp, 550L, binding.guestSignInButton, 8)

            val authOptions = AppPreferences.getInstance().concept.getSocialLoginOption()
            // The divider shows unless the option list is empty or is exactly [apple]. For
            // example, [apple, google] shows the divider and Google card, [facebook] shows the
            // divider but hides the card, and [apple] hides both.
            if (authOptions.isNotEmpty() && authOptions != listOf("apple")) {
                act.animateSpringView(Techniques.SlideInUp, 600L, binding.orText, 8)
                if (authOptions.contains("google")) {
                    act.animateSpringView(Techniques.SlideInUp, 650L, binding.googleCard, 8)
                } else {
                    binding.googleCard.visibility = View.GONE
                }
            } else {
                binding.orText.visibility = View.GONE
                binding.googleCard.visibility = View.GONE
            }
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Cleared first, so calling setupViews again does not duplicate countries.
        countries.clear()
        countries.addAll(AppPreferences.getInstance().concept.allowedCountries)

        // Keeps a dial code already chosen on this fragment instance; otherwise it takes the first
        // country's code.
        if (dialCode.isEmpty() && countries.isNotEmpty()) {
            dialCode = countries[0].dialCode
        }

        if (selectedCountryIndex == -1 && countries.size > 0) {
            selectedCountryIndex = 0
        }

        // Each selection updates the dial code and index, then recomputes the length limit for the
        // new code.
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // position comes from the adapter built over this same list, so it indexes
                // countries directly.
                dialCode = countries[position].dialCode
                selectedCountryIndex = position

                // For example, dial code +44 leaves 13 - 2 = 11 digits for the local number.
                val maxLength = 13 - dialCode.replace("+", "").length
                val fArray = arrayOfNulls<InputFilter>(1)
                fArray[0] = InputFilter.LengthFilter(maxLength)
                // Assigning a new array replaces every input filter on the field, not just the
                // length limit.
                binding.phoneInput.filters = fArray
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        val adapter = CountryAdapter(requireContext(), countries)
        binding.countrySpinner.adapter = adapter

        // Country code and local number together are limited to 13 digits
        val maxLength = 13 - dialCode.replace("+", "").length
        // Applied at once for the current dial code; an empty code keeps the whole 13 digits.
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        binding.phoneInput.filters = fArray

        binding.phoneInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Removes one leading zero per pass. setText calls this watcher again, so several
            // leading zeros are stripped one at a time until none remains.
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    if (it.isNotEmpty() && it.startsWith("0")) {
                        val newText = it.toString().removePrefix("0")
                        binding.phoneInput.setText(newText)
                    }
                }
            }
        })

        // The keyboard's Done action submits like the guest button, but only when a phone number
        // was typed; returning false otherwise lets the default action handling run.
        binding.phoneInput.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView? , actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = binding.phoneInput.text.toString()
                    if (text.isNotEmpty()) {
                        BaseActivity.hideKeyboard(requireActivity())
                        val fullName = binding.fullNameInput.text.toString()

                        // Both flags are set to false before every guest or Google request sent
                        // from this screen.
                        authPresenter.isEmailValid = false
                        authPresenter.isPassValid = false
                        // The full number is the dial code plus the typed digits, e.g. +44 and
                        // 7911123456 give +447911123456.
                        authPresenter.continueAsGuest(selectedCountryIndex, fullName, dialCode + text)

                        return true
                    }
                }
                return false
            }
        })

        // An empty phone field puts the translated message in the phone error view and sends
        // nothing.
        binding.guestSignInButton.setOnClickListener {
            val text = binding.phoneInput.text.toString()
            if (text.isEmpty()) {
                showEmailError(AppPreferences.getInstance().translateOrDefault("please_enter_firstname_and_lastname", "Please enter your first and last name"))
            } else {
                BaseActivity.hideKeyboard(requireActivity())
                val fullName = binding.fullNameInput.text.toString()

                authPresenter.isEmailValid = false
                authPresenter.isPassValid = false
                authPresenter.continueAsGuest(selectedCountryIndex, fullName, dialCode + text)
            }
        }

        // Reads the options again at click time, so the card does nothing unless google is still
        // configured.
        binding.googleCard.setOnClickListener {
            val authOptions = AppPreferences.getInstance().concept.getSocialLoginOption()
            if (authOptions.contains("google")) {
                BaseActivity.hideKeyboard(requireActivity())
                activity?.let{
                    authPresenter.isEmailValid = false
                    authPresenter.isPassValid = false
                    requestCredential()
                }
            }
        }
    }

    /**
     * These AuthView callbacks have no effect on this screen.
     */
    override fun showFieldError(e: String?, body: String?) {
    }

    override fun setSubmitEnabled(isEditText: Boolean) { }

    override fun promptForName() {}

    override fun showPhoneError(error: String?) {}

    override fun showNameError(error: String) {}

    /**
     * Login errors appear under the full name field; an empty string hides the error, and a
     * non-empty one also closes the host's dialogs.
     */
    override fun showLoginError(error: String) {
        if (error.isEmpty()) {
            binding.fullNameError.visibility = View.GONE
        } else {
            binding.fullNameError.text = error
            binding.fullNameError.visibility = View.VISIBLE
            activity?.let{
                (it as BaseActivity).dismissDialogs()
            }
        }
    }

    /**
     * Same pattern for the phone field's error view: empty hides it, non-empty shows the text and
     * closes dialogs.
     */
    override fun showEmailError(error: String) {
        if (error.isEmpty()) {
            binding.phoneError.visibility = View.GONE
        } else {
            binding.phoneError.text = error
            binding.phoneError.visibility = View.VISIBLE
            activity?.let{
                (it as BaseActivity).dismissDialogs()
            }
        }
    }

    /** The Google sign-in's credential manager for this screen's context. */
    val credentialManager: CredentialManager get() = CredentialManager.create(requireContext())

    /**
     * Hands the checkout navigation argument back to the previous destination through
     * NavigationHelper, then pops this screen.
     */
    fun navigateToCheckout() {
        NavigationHelper.setResult(this, bundleOf("checkout" to viewModels.checkout))
        findNavController().popBackStack()
    }

    override fun showForgotPasswordSuccess(success: String) {}

    override fun showWarning(error: String?) {}

    override fun showInfoMessage(error: String) {}

    override fun fillAccountFields(email: String?, link: String?, formTitle: String?) {}

    /**
     * Posted to the UI thread; showErrorMessage passes 2 and showMessage passes 1 as
     * MenuMessageTask's last argument.
     */
    override fun showErrorMessage(error: String) {
        activity?.let {
            it.runOnUiThread(MenuMessageTask(it, error, 2))
        }
    }

    /**
     * A null message is shown as an empty string.
     */
    fun showMessage(message: String?) {
        activity?.let {
            it.runOnUiThread(MenuMessageTask(it, message ?: "", 1))
        }
    }

    /**
     * Closes both code dialogs and the host's dialogs, then leaves the screen. Inside MainActivity
     * or NavigationActivity it returns the checkout result and pops back; inside AuthActivity it
     * finishes the activity.
     */
    override fun onAuthenticationComplete() {
        codeDialog?.dismiss()
        verifyCodeDialog?.dismiss()

        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }

        val mainActivity =  activity as? MainActivity
        mainActivity?.let {
            navigateToCheckout()
        }

        val navigationActivity =  activity as? NavigationActivity
        navigationActivity?.let {
            navigateToCheckout()
        }

        val authActivity =  activity as? AuthActivity
        authActivity?.let {
            it.finish()
        }
    }

    override fun showRewardValue(isEditText: Int) { }

    /**
     * Opens the code dialog for an existing account. It closes loading and any earlier code
     * dialog, listens for an SMS code, and passes the customer id and email with an empty password
     * and phone number.
     */
    override fun showCredentialsError(customerId: String, email: String) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        codeDialog?.dismiss()

        smsReceiver = SmsReceiver(1)
        // Any text other than Timeout, compared ignoring case, is treated as the code and written
        // into the code dialog.
        smsReceiver?.setOTPListener(OTPReceiveListener{
            if (!it.equals("Timeout", true)) {
                codeDialog?.setCodeText(it)
            }
        })

        activity?.let {
            // Registered with the SmsRetriever send permission, so only a sender that holds it can
            // deliver SMS_RETRIEVED_ACTION to this receiver.
            it.registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )

            val client = SmsRetriever.getClient(it)

            // A null sender number lets the consent prompt accept a message from any sender.
            val task: Task<Void> = client.startSmsUserConsent(null)

            task.addOnSuccessListener { }

            task.addOnFailureListener { }
        }

        val bundle = Bundle()
        // guest is always false here, while updateProfileDetails passes its showOTPDialog flag.
        bundle.putBoolean("guest", false)
        bundle.putBoolean("order_history", false)
        bundle.putBoolean("cart", false)
        bundle.putBoolean("order_type", false)
        bundle.putBoolean("favorite_home", false)
        bundle.putBoolean("favorite_menu_item", false)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", "")
        bundle.putString("phone_number", "")

        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        codeDialog = CodeDialogFragment()
        codeDialog!!.setArguments(bundle)
        codeDialog!!.show(this.childFragmentManager, "CodeDialogFragment")
    }

    /**
     * If the first code dialog is on screen it is only closed; otherwise a new SMS listener is set
     * up for the verify dialog. In both cases the verify dialog opens with the given details.
     */
    override fun updateProfileDetails(showOTPDialog: Boolean,customerId: String,email: String,password: String,phoneNumber: String) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        // Comparing with true treats a missing dialog as not showing.
        if (codeDialog?.dialog?.isShowing == true) {
            codeDialog?.dismiss()
        } else {
            smsReceiver = SmsReceiver(1)
            smsReceiver?.setOTPListener(OTPReceiveListener{
                if (!it.equals("Timeout", true)) {
                    verifyCodeDialog?.setCodeText(it)
                }
            })

            activity?.let {
                it.registerReceiver(
                    smsReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null
                )

                val client = SmsRetriever.getClient(it)

                val task: Task<Void> = client.startSmsUserConsent(null)

                task.addOnSuccessListener { }

                task.addOnFailureListener { }

            }
        }

        val bundle = Bundle()
        bundle.putBoolean("guest", showOTPDialog)
        bundle.putBoolean("order_history", false)
        bundle.putBoolean("cart", false)
        bundle.putBoolean("order_type", false)
        bundle.putBoolean("favorite_home", false)
        bundle.putBoolean("favorite_menu_item", false)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", phoneNumber)

        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog!!.setArguments(bundle)
        verifyCodeDialog!!.show(this.childFragmentManager, "VerifyCodeDialogFragment")

        // Only a non-empty registration method starts a remote config fetch whose completion goes
        // to UserEventLogger with that method.
        if (authPresenter.registrationMethod.isNotEmpty()) {
            val registrationMethod = authPresenter.registrationMethod
            val context = requireContext()
            val appExecutors = FirebaseRemoteConfig.getInstance()
            appExecutors.fetchAndActivate().addOnCompleteListener(UserEventLogger(appExecutors, context, registrationMethod, 0))
        }

    }

    override fun hideLoadingDialog() {

    }

    /**
     * Forwards the event to the host activity's metric logger; the host must be a BaseActivity.
     */
    override fun logEvent(eventName: String?, bodyMetrics: HashMap<String, String>?, event: String?, price: Double) {
        activity?.apply {
            (this as BaseActivity).logEventAttributesMetric(eventName, bodyMetrics, event, price)
        }
    }

    /**
     * Logs a Firebase sign_in event with the customer id, using ModifierHelper.fallbackId when the
     * id is null or empty.
     */
    override fun showProgressMessage(customerId: String?) {
        val bundle = Bundle()
        bundle.putString(
            "customer_id",
            if (customerId.isNullOrEmpty()) ModifierHelper.fallbackId()
            else customerId
        )
        FirebaseAnalytics.getInstance(requireContext()).logEvent("sign_in", bundle)

        val context = requireContext()
        val appExecutors = FirebaseRemoteConfig.getInstance()
        // Unlike the analytics event, UserEventLogger receives the raw customerId, which may be
        // null or empty.
        appExecutors.fetchAndActivate().addOnCompleteListener(UserEventLogger(appExecutors, context, customerId, 2))

    }
}
