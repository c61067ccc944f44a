/*
 * Drives a sign-in screen that collects a password plus either a phone number with a country dial
 * code or a username, and shows social and language choices taken from the stored app concept.
 * onCreateView builds a ContentBinding2 from the inflated layout, and onViewCreated reads the
 * login option and starts the AuthPresenter. setupViews, setupTranslations and onResume then use
 * that binding and option to decide which fields are shown, prefilled, translated and animated in.
 * Most AuthView callbacks either update error texts on the binding or forward to the host, which
 * is cast to AuthFragment. The binding lives only between onCreateView and onDestroyView, and the
 * host only between onAttach and onDestroy, while a retained instance keeps the dial code, country
 * index and one-time animation flag across recreated views.
 */
package app.auth.otp

import helpers.ModifierHelper
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.BaseFragment
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.daimajia.androidanimations.library.Techniques
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.ForgotPasswordDialogFragment
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.LoginOption
import app.databinding.ContentBinding2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.listeners.EditorActionHandler
import app.menu.callbacks.InputTextWatcher
import layouts.CountryPickerBinding
import com.quadadex.auth.views.LanguagePositionListener
import app.analytics.facebook.UserEventLogger
import app.callbacks.LayoutInflaterHelper
import viewutils.ViewFinder
import app.menu2.TextWatcherHandler
import java.util.Locale

/**
 * Implements AuthView so the presenter created in onCreate can push results and errors back into
 * this screen; several of these callbacks have empty bodies, so those presenter calls change
 * nothing here.
 */
class SignInFragment : BaseFragment(), AuthView {
    /**
     * View references for the current layout; null before onCreateView and after onDestroyView, so
     * methods read it into a local or use safe calls before touching views.
     */
    var binding: ContentBinding2? = null
    /**
     * Host resolved in onAttach from the hosting context or the parent fragment; the forwarding
     * callbacks cast it to AuthFragment, so they need that concrete host.
     */
    var listener: DialogHost? = null
    var presenter: AuthPresenter? = null
    /**
     * True until the first onResume of this instance; because the instance is retained, the entry
     * animation runs once rather than on every recreated view.
     */
    var animationPending = true
    var formValid = true
    /**
     * Allowed countries from the concept, refilled by setupViews and handed to the spinner adapter
     * as the same list object.
     */
    val countries = ArrayList<AllowedCountries>()
    /**
     * Dial code of the selected country; empty until setupViews takes the first allowed country,
     * and it shortens the phone field's maximum length.
     */
    var dialCode = ""
    /**
     * Spinner position of the chosen country, with -1 meaning none chosen yet; setupViews moves it
     * to 0 when at least one country is allowed.
     */
    var selectedCountryIndex = -1
    var lastTapTime: Long = 0
    /**
     * Assigned in onViewCreated from the stored concept; reading it earlier throws
     * UninitializedPropertyAccessException, so onResume, setupViews and setupTranslations depend
     * on onViewCreated having run first.
     */
    lateinit var loginOption: LoginOption
    /**
     * Forgot-password dialog, if one is held; showForgotPasswordSuccess dismisses it and
     * showErrorMessage calls showError on it.
     */
    var dialog: ForgotPasswordDialogFragment? = null
    var loginEnabled = true

    /**
     * Forwards credential errors to the host; nothing happens when no host is attached.
     */
    override fun showCredentialsError(customerId: String, email: String) {
        if (listener != null) {
            (listener as AuthFragment).showCredentialsError(customerId, email)
        }
    }

    /**
     * Empty body, like several other AuthView callbacks below, so the presenter's calls to it have
     * no visible effect on this screen.
     */
    override fun promptForName() {

    }

    override fun hideLoadingDialog() {

    }

    override fun onAuthenticationComplete() {
        if (listener != null) {
            (listener as AuthFragment).onAuthenticationComplete()
        }
    }

    override fun fillAccountFields(accountName: String?, accountMobile: String?, accountEmail: String?) {

    }

    override fun showWarning(warning: String?) {

    }

    override fun showRewardValue(value: Int) {

    }

    /**
     * Info messages reuse the password error view: a non-empty message is written there and shown,
     * and an empty one hides the view.
     */
    override fun showInfoMessage(info: String) {
        // Copying the mutable property into a local lets the null check smart-cast, so the later
        // view accesses need no further checks.
        val binding = this.binding
        if (binding != null) {
            // Set the error only if it has content
            if (info.length > 0) {
                binding.passwordError.text = info
                binding.passwordError.visibility = View.VISIBLE
            } else {
                binding.passwordError.visibility = View.GONE
            }
            // Host dialogs are dismissed whenever a binding exists, whether the message was shown
            // or hidden; with no binding nothing is dismissed.
            listener?.dismissDialogs()
        }
    }

    /**
     * Email errors go to the phone-number error view of the binding; an empty string hides that
     * view instead of showing blank text.
     */
    override fun showEmailError(emailError: String) {
        val binding = this.binding
        if (binding != null) {
            // Set the error only if it has content
            if (emailError.length > 0) {
                binding.phoneNumberError.text = emailError
                binding.phoneNumberError.visibility = View.VISIBLE
            } else {
                binding.phoneNumberError.visibility = View.GONE
            }
        }
    }

    /**
     * Closes the held dialog and the host's dialogs first, then asks the host to show an alert
     * carrying the response.
     */
    override fun showForgotPasswordSuccess(response: String) {
        dialog?.dismiss()
        listener?.dismissDialogs()
        if (listener != null) {
            (listener as AuthFragment).showAlertDialog("", response)
        }
    }

    override fun showNameError(nameError: String) {

    }

    override fun showFieldError(passwordError: String?, nameError: String?) {

    }

    override fun showLoginError(loginErrorResponse: String) {

    }

    /**
     * Passes the validation state and entered credentials through to the host unchanged.
     */
    override fun updateProfileDetails(validated: Boolean, newCustomerValidated: String, email: String, password: String, phoneNumber: String) {
        if (listener != null) {
            (listener as AuthFragment).updateProfileDetails(validated, newCustomerValidated, email, password, phoneNumber)
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {

    }

    override fun showPhoneError(progressMessage: String?) {

    }

    /**
     * Calls showError on the held dialog, if any, before the host displays the message text.
     */
    override fun showErrorMessage(errorMessage: String) {
        dialog?.showError("")

        if (listener != null) {
            (listener as AuthFragment).showErrorMessage(errorMessage)
        }
    }

    /**
     * Routes analytics through the host fragment's activity; listener must be non-null here or the
     * !! throws, while a host with no activity simply skips logging.
     */
    override fun logEvent(eventName: String?, attributes: HashMap<String, String>?, valueToSum: String?, value: Double) {
        val act = (listener!! as AuthFragment).activity
        if (act != null) {
            (act as BaseActivity).logEventAttributesMetric(eventName, attributes, valueToSum, value)
        }
    }

    /**
     * Logs a sign_in analytics event and then refreshes remote config; it does not display any
     * progress text itself.
     */
    override fun showProgressMessage(customerId: String?) {
        val context = requireContext()
        if (context != null) {
            // The event carries the customer id under customer_id, or ModifierHelper.fallbackId()
            // when the id is null or empty; for example, null sends the fallback while "C12" is
            // sent as is.
            val bundle = ModifierHelper.createBundle(
                "customer_id",
                if (customerId != null && customerId.length != 0) customerId else ModifierHelper.fallbackId()
            )
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.logEvent("sign_in", bundle)
        }
        val taskContext = requireContext()
        if (taskContext != null) {
            val executors = FirebaseRemoteConfig.getInstance()
            // Fetch and activate run asynchronously, and UserEventLogger receives the config
            // instance, context and customer id when the task completes, so this method returns
            // before the fetch ends.
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, taskContext, customerId, 2))
        }
    }

    /**
     * Looks for the host first on the hosting context, then on the parent fragment; if neither
     * implements DialogHost, the listener is cleared and the null-checked forwarding callbacks do
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DialogHost) {
            this.listener = context
        } else if (parentFragment is DialogHost) {
            this.listener = parentFragment as DialogHost
        } else {
            this.listener = null
        }
    }

    /**
     * Retaining the instance keeps fields such as dialCode, selectedCountryIndex and
     * animationPending across configuration changes while the view is rebuilt; the presenter is
     * created once per instance here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
        presenter = AuthPresenter(this)
    }

    /**
     * Binds each required child view by hand, nesting one lookup per view so the first missing one
     * ends the chain; the binding is built only when every view is found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // id always holds the id of the most recent lookup, so the exception at the end names
        // exactly the view that was missing.
        var id = R.id.cardHeaderView
        // This header card is only checked for presence and is not passed into the binding.
        if (ViewFinder.findChildViewById(id, rootView) as CardView? != null) {
            id = R.id.main_title_textview
            val mainTitleTextview = ViewFinder.findChildViewById(id, rootView) as TextView?
            if (mainTitleTextview != null) {
                id = R.id.header_Cardview
                val headerCardview = ViewFinder.findChildViewById(id, rootView) as CardView?
                if (headerCardview != null) {
                    id = R.id.signinButton
                    val signinButton = ViewFinder.findChildViewById(id, rootView) as MaterialButton?
                    if (signinButton != null) {
                        id = R.id.img_logo
                        val imgLogo = ViewFinder.findChildViewById(id, rootView) as ImageView?
                        if (imgLogo != null) {
                            id = R.id.country_selector_item
                            val countrySelectorView = ViewFinder.findChildViewById(id, rootView)
                            if (countrySelectorView != null) {
                                // The country selector is an included layout, so it is wrapped in
                                // its own CountryPickerBinding rather than stored as a plain view.
                                val countryPickerBinding = CountryPickerBinding.bind(countrySelectorView)
                                id = R.id.linearlayout_content_view
                                val linearLayoutContentView = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                                if (linearLayoutContentView != null) {
                                    id = R.id.signin_title_textview
                                    val signInTitleTextview = ViewFinder.findChildViewById(id, rootView) as TextView?
                                    if (signInTitleTextview != null) {
                                        id = R.id.edittext_email
                                        val emailField = ViewFinder.findChildViewById(id, rootView) as EditText?
                                        if (emailField != null) {
                                            id = R.id.email_cardview
                                            val emailCardview = ViewFinder.findChildViewById(id, rootView) as CardView?
                                            if (emailCardview != null) {
                                                id = R.id.email_textview
                                                val emailTextview = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                if (emailTextview != null) {
                                                    id = R.id.email_textview_error
                                                    val mobileTextview = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                    if (mobileTextview != null) {
                                                        id = R.id.passwordField
                                                        val passwordFieldphoneField = ViewFinder.findChildViewById(id, rootView) as EditText?
                                                        if (passwordFieldphoneField != null) {
                                                            id = R.id.password_cardview
                                                            val passwordCardview = ViewFinder.findChildViewById(id, rootView) as CardView?
                                                            if (passwordCardview != null) {
                                                                id = R.id.password_textview
                                                                val phoneNumberTextView = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                                if (phoneNumberTextView != null) {
                                                                    id = R.id.phoneNumber_textview
                                                                    val phoneCountryTitle = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                                    if (phoneCountryTitle != null) {
                                                                        id = R.id.phone_country_spinner
                                                                        val phoneCountrySpinner = ViewFinder.findChildViewById(id, rootView) as AppCompatSpinner?
                                                                        if (phoneCountrySpinner != null) {
                                                                            id = R.id.signinButton1
                                                                            val loginButton2 = ViewFinder.findChildViewById(id, rootView) as MaterialButton?
                                                                            if (loginButton2 != null) {
                                                                                id = R.id.forgot_password_textview
                                                                                val forgotPasswordTextView = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                                                if (forgotPasswordTextView != null) {
                                                                                    id = R.id.phoneNumberField
                                                                                    val usernamePhoneField = ViewFinder.findChildViewById(id, rootView) as EditText?
                                                                                    if (usernamePhoneField != null) {
                                                                                        id = R.id.phoneNumber_Cardview
                                                                                        val usernamePhoneCardview = ViewFinder.findChildViewById(id, rootView) as CardView?
                                                                                        if (usernamePhoneCardview != null) {
                                                                                            id = R.id.phoneNumber_textview_error
                                                                                            // This error view must exist, but, as with the
                                                                                            // header card, only its presence is checked.
                                                                                            if (ViewFinder.findChildViewById(id, rootView) as TextView? != null) {
                                                                                                id = R.id.username_textview
                                                                                                val usernameTextView = ViewFinder.findChildViewById(id, rootView) as TextView?
                                                                                                if (usernameTextView != null) {
                                                                                                    // The cast throws ClassCastException if the layout
                                                                                                    // root is not a ScrollView; the binding's root and
                                                                                                    // the returned view are this same object.
                                                                                                    val v = rootView as ScrollView

                                                                                                    // Argument order must match the ContentBinding2
                                                                                                    // constructor exactly, since every view is passed by
                                                                                                    // position and several share a type.
                                                                                                    binding = ContentBinding2(
                                                                                                        v,
                                                                                                        mainTitleTextview,
                                                                                                        headerCardview,
                                                                                                        signinButton,
                                                                                                        imgLogo,
                                                                                                        countryPickerBinding,
                                                                                                        linearLayoutContentView,
                                                                                                        signInTitleTextview,
                                                                                                        emailField,
                                                                                                        emailCardview,
                                                                                                        emailTextview,
                                                                                                        mobileTextview,
                                                                                                        passwordFieldphoneField,
                                                                                                        passwordCardview,
                                                                                                        phoneNumberTextView,
                                                                                                        phoneCountryTitle,
                                                                                                        phoneCountrySpinner,
                                                                                                        loginButton2,
                                                                                                        forgotPasswordTextView,
                                                                                                        usernamePhoneField,
                                                                                                        usernamePhoneCardview,
                                                                                                        usernameTextView
                                                                                                    )
                                                                                                    return v
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of the last
        // id tried.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Clears the host reference when the fragment itself is destroyed; with a retained instance
     * this happens when the fragment is finally removed, not on configuration changes.
     */
    override fun onDestroy() {
        this.listener = null
        super.onDestroy()
    }

    /**
     * The retained instance outlives its views, so the binding is dropped here to stop it from
     * holding a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Saves what the user typed only while no customer is in the session: the username field when
     * its container is visible, otherwise the phone field.
     */
    override fun onPause() {
        super.onPause()

        if (!SessionPrefs.getInstance().hasCustomer()) {
            val binding = this.binding
            if (binding != null) {
                if (binding.usernameContainer != null) {
                    if (binding.usernameContainer.visibility == View.VISIBLE) {
                        AppPreferences.getInstance().saveSigninUsername(this.binding?.username?.text.toString())
                        // Returning here keeps the phone field's text from overwriting the
                        // username just saved.
                        return
                    }
                }
            }
            AppPreferences.getInstance().saveSigninUsername(this.binding?.phoneNumber?.text.toString())
        }
    }

    /**
     * Plays the staggered entry animation once per instance, after first making the label and the
     * input chosen by loginOption visible.
     */
    override fun onResume() {
        super.onResume()
        // can only happen once
        if (animationPending) {
            animationPending = false
            val binding = this.binding
            if (binding != null) {
                binding.usernameLabel.visibility = View.VISIBLE

                // Any option other than EMAIL shows the phone input and hides the username input;
                // EMAIL does the reverse.
                if (loginOption != LoginOption.EMAIL) {
                    binding.phoneNumberContainer.visibility = View.VISIBLE
                    binding.usernameContainer.visibility = View.GONE
                } else {
                    binding.usernameContainer.visibility = View.VISIBLE
                    binding.phoneNumberContainer.visibility = View.GONE
                }
            }

            // The host must be attached at this point or the !! throws, and it must be an
            // AuthFragment to run the animations.
            val host = listener!!
            if (binding != null) {
                val loginFragment = host as AuthFragment
                loginFragment.animateView(Techniques.SlideInUp, 300L, binding.usernameLabel, View.GONE)
                if (loginOption != LoginOption.EMAIL) {
                    loginFragment.animateView(Techniques.SlideInUp, 350L, binding.phoneNumberContainer, View.GONE)
                } else {
                    loginFragment.animateView(Techniques.SlideInUp, 350L, binding.usernameContainer, View.GONE)
                }
                // Delays rise by 50 ms in layout order, so views appear top to bottom: label 300,
                // input 350, password label 400, password 450, sign-in 500, forgot password 550,
                // and the language bar last at 800.
                loginFragment.animateView(Techniques.SlideInUp, 400L, binding.passwordLabel, View.GONE)
                loginFragment.animateView(Techniques.SlideInUp, 450L, binding.passwordContainer, View.GONE)
                loginFragment.animateView(Techniques.SlideInUp, 500L, binding.signIn, View.GONE)
                loginFragment.animateView(Techniques.SlideInUp, 550L, binding.forgotPassword, View.GONE)
                loginFragment.animateView(Techniques.SlideInUp, 800L, binding.languageLayout.languageContainer as ConstraintLayout, View.GONE)

                // Social options animate only when the list is non-empty and not exactly
                // ["apple"]; for example, ["apple", "google"] still shows the divider and the
                // Google button, while an empty list hides all three.
                val loginOptionConcept = AppPreferences.getInstance().concept.socialLoginOption
                if ((loginOptionConcept.isNotEmpty()) && (loginOptionConcept != listOf("apple"))) {
                    // The divider gets 600 ms, guest 650 ms and Google 700 ms, filling the gap
                    // before the 800 ms language bar.
                    loginFragment.animateView(Techniques.SlideInUp, 600L, binding.or, View.GONE)
                    if (loginOptionConcept.contains("solo-guest")) {
                        loginFragment.animateView(Techniques.SlideInUp, 650L, binding.guest, View.GONE)
                    } else {
                        // Options not in the list are hidden rather than animated, so ["google"]
                        // hides the guest button.
                        binding.guest.visibility = View.GONE
                    }
                    if (loginOptionConcept.contains("google")) {
                        loginFragment.animateView(Techniques.SlideInUp, 700L, binding.google, View.GONE)
                    } else {
                        this.binding?.google?.visibility = View.GONE
                    }
                } else {
                    val current = this.binding
                    if (current != null) {
                        current.or.visibility = View.GONE
                        current.google.visibility = View.GONE
                        current.guest.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * loginOption is assigned before presenter.initialize(), so it is already set if that call
     * leads into setupViews or setupTranslations, which both read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginOption = AppPreferences.getInstance().concept.loginOption
        presenter!!.initialize()
    }

    /**
     * Accepts any value but casts it; null clears the presenter, and a value that is not an
     * AuthPresenter throws ClassCastException.
     */
    override fun setPresenter(presenter: Any?) {
        this.presenter = presenter as AuthPresenter?
    }

    override fun setCartExpiry() {}

    override fun setupFonts() {

    }

    /**
     * Configures the screen from the stored concept: social buttons, which input is shown and
     * prefilled, the country spinner and phone length limit, listeners, and language buttons.
     */
    override fun setupViews() {

        val loginOptionConcept = AppPreferences.getInstance().concept.socialLoginOption

        val binding = this.binding
        if (binding != null) {
            val signButtonView = binding.google
            val guestLoginButton = binding.guest
            val orTitleTextview = binding.or

            // With no social options, the divider and both buttons are hidden; otherwise buttons
            // are only made visible here, never hidden, so their layout defaults decide the
            // unlisted ones.
            if (loginOptionConcept.isEmpty()) {
                orTitleTextview.visibility = View.GONE
                signButtonView.visibility = View.GONE
                guestLoginButton.visibility = View.GONE
            } else {

                // A list equal to ["apple"] hides the divider, matching the rule in onResume.
                if (loginOptionConcept == listOf("apple")) {
                    orTitleTextview.visibility = View.GONE
                } else {
                    orTitleTextview.visibility = View.VISIBLE
                }
                if (loginOptionConcept.contains("solo-guest")) {
                    guestLoginButton.visibility = View.VISIBLE
                }
                if (loginOptionConcept.contains("google")) {
                    signButtonView.visibility = View.VISIBLE
                }

            }

            // init edit text
            val phoneNumberContainer = binding.phoneNumberContainer
            val usernameContainer = binding.usernameContainer
            val phoneField = binding.phoneNumber
            val usernameField = binding.username
            if (loginOption != LoginOption.EMAIL) {
                phoneNumberContainer.visibility = View.VISIBLE
                usernameContainer.visibility = View.GONE

                // The visible field is prefilled from the SigninUsername preference, or left empty
                // when nothing is stored.
                phoneField.setText(AppPreferences.getInstance().prefs.getString("SigninUsername", ""))
            } else {
                usernameContainer.visibility = View.VISIBLE
                phoneNumberContainer.visibility = View.GONE

                usernameField.setText(AppPreferences.getInstance().prefs.getString("SigninUsername", ""))
            }
            val spinner = binding.phoneNumberSpinner
            val allowedCountriesLength = AppPreferences.getInstance().concept.allowedCountries.size
            // With exactly one allowed country there is nothing to pick, so the spinner is
            // disabled and its background removed; zero or several countries leave it unchanged.
            if (allowedCountriesLength == 1) {
                spinner.background = null
                spinner.isEnabled = false
            }
            val allowedCountries = AppPreferences.getInstance().concept.allowedCountries
            // The list is cleared before refilling so repeated calls do not duplicate entries; the
            // adapter below is built on this same list.
            countries.clear()
            countries.addAll(allowedCountries)
            // With no allowed country the dial code stays empty. A dialCode or
            // selectedCountryIndex kept from an earlier view is not overwritten.
            if (dialCode.length == 0 && countries.isNotEmpty()) dialCode = countries[0].dialCode
            if (selectedCountryIndex == -1) {
                if (countries.size > 0) selectedCountryIndex = 0
            }
            spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 4)
            val adapter = CountryAdapter(requireContext(), countries)
            spinner.adapter = adapter

            // The length limit leaves room for the dial code's digits: with dialCode "+44" the
            // plus is dropped, 2 digits remain, and the field accepts 11 characters; with an empty
            // dialCode it accepts 13.
            val maxLength = 13 - dialCode.replace("+", "").length
            val lengthFilter = InputFilter.LengthFilter(maxLength)
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = lengthFilter
            // Assigning a new filters array replaces any filters the field already had, leaving
            // only this length limit.
            phoneField.filters = filterArray

            // Separate watchers follow the phone and password fields, and only the password
            // watcher also receives the binding.
            val inputMobileTextWatcher = TextWatcherHandler(this, 2)
            val inputPasswordTextWatcher = InputTextWatcher(1, binding, this)
            phoneField.addTextChangedListener(inputMobileTextWatcher)
            binding.password.addTextChangedListener(inputPasswordTextWatcher)

            // Keyboard editor actions on the password field are handled by EditorActionHandler.
            binding.password.setOnEditorActionListener(EditorActionHandler(this, 2))

            // Logo and sign-in share AuthClickListener and differ only by the last argument;
            // forgot password, guest and Google share AuthNavClickListener the same way.
            this.binding?.imgLogo?.setOnClickListener(AuthClickListener(this, binding, 0))
            this.binding?.signIn?.setOnClickListener(AuthClickListener(this, binding, 1))

            val signinTapListener = AuthNavClickListener(this, 0)
            binding.forgotPassword.setOnClickListener(signinTapListener)
            guestLoginButton.setOnClickListener(AuthNavClickListener(this, 1))
            signButtonView.setOnClickListener(AuthNavClickListener(this, 2))

            // Each language button shows only when the concept's languages contain its code,
            // compared ignoring case: "FR" shows French, while a list without "ar-sa" hides
            // Arabic.
            val languages = AppPreferences.getInstance().concept.languages.toList()
            val buttonsBinding = this.binding
            if (buttonsBinding != null) {
                val languageLayout = buttonsBinding.languageLayout
                if (languageLayout != null) {
                    val btnFrench = languageLayout.french as SegmentedButton
                    val french = languages.firstOrNull { language -> (language as String?).equals("fr", true) } as CharSequence?
                    btnFrench.visibility = if (french != null && french.length != 0) View.VISIBLE else View.GONE
                    val btnEnglish = languageLayout.english as SegmentedButton
                    val english = languages.firstOrNull { language -> (language as String?).equals("en-us", true) } as CharSequence?
                    btnEnglish.visibility = if (english != null && english.length != 0) View.VISIBLE else View.GONE
                    val btnArabic = languageLayout.arabic as SegmentedButton
                    val arabic = languages.firstOrNull { language -> (language as String?).equals("ar-sa", true) } as CharSequence?
                    btnArabic.visibility = if (arabic != null && arabic.length != 0) View.VISIBLE else View.GONE
                }
            }

            val groupBinding = this.binding
            if (groupBinding != null) {
                val languageLayout = groupBinding.languageLayout
                if (languageLayout != null) {
                    val group = languageLayout.languageGroup as SegmentedButtonGroup?
                    if (group != null) {
                        // The selected segment follows the current locale: 0 for the first
                        // language, 1 for the second, and 2 otherwise.
                        val position: Int

                        if (!LocaleHelper.getInstance().isFirstLanguage())
                            position = if (LocaleHelper.getInstance().isSecondLanguage()) 1 else 2
                        else {
                            position = 0
                        }
                        // The position is set before the change listener is attached, so this
                        // initial selection is never reported to LanguagePositionListener.
                        group.setPosition(position, true)

                        group.setOnPositionChangedListener(LanguagePositionListener(this, group, binding, 7))
                    }
                }
            }

            // Focus goes to the username field even when the phone input is the one shown.
            usernameField.requestFocus()
        }
    }

    /**
     * Fills labels, hints and button texts from translations, using the fallback texts given to
     * getTranslations.
     */
    override fun setupTranslations() {
        val binding = this.binding
        if (binding != null) {

            // The shared top label reads phone number or username to match the input chosen by
            // loginOption.
            if (loginOption != LoginOption.EMAIL) {
                LayoutInflaterHelper.setTranslatedText("phone_number", "PHONE NUMBER", binding.usernameLabel)
            } else {
                LayoutInflaterHelper.setTranslatedText("username_caps", "USERNAME", binding.usernameLabel)
            }

            // Hint Phone Number
            val phoneHint = AppPreferences.getInstance().getTranslations("enter_phone_number_caps", "ENTER PHONE NUMBER")
            // Hints are lowercased and then have their first letter title-cased in the default
            // locale, so "ENTER PHONE NUMBER" becomes "Enter phone number".
            val lowercasePhoneHint = phoneHint.lowercase(Locale.getDefault())
            val capitalizedPhoneHint = lowercasePhoneHint.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            binding.phoneNumber.hint = capitalizedPhoneHint

            // Hint Username
            val usernameHint = AppPreferences.getInstance().getTranslations("enter_mobile_or_email_address", "enter_mobile_or_email_address")
            // The fallback here is the key itself, so a missing translation yields
            // "Enter_mobile_or_email_address" after the same casing steps.
            val lowercaseUsernameHint = usernameHint.lowercase(Locale.getDefault())
            val capitalizedUsernameHint = lowercaseUsernameHint.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            binding.username.hint = capitalizedUsernameHint

            binding.phoneNumberLabel.text = AppPreferences.getInstance().translate("phone_number")
            binding.passwordLabel.text = AppPreferences.getInstance().translate("password")

            // PASSWORD HINT
            val passwordHint = AppPreferences.getInstance().getTranslations("please_type_your_password_here", "Please type your password here")
            val lowercasePasswordHint = passwordHint.lowercase(Locale.getDefault())
            val capitalizedPasswordHint = lowercasePasswordHint.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            binding.password.hint = capitalizedPasswordHint


            binding.signIn.text = AppPreferences.getInstance().translate("sign_in")
            binding.forgotPassword.text = AppPreferences.getInstance().translate("forgot_password")
            binding.or.text = AppPreferences.getInstance().translate("or")
            // Guest and Google button texts are taken from the translations as they are, without
            // the casing applied to the hints.
            binding.guest.text = AppPreferences.getInstance().getTranslations("sign_in_as_guest", "SIGN IN AS GUEST")

            binding.signInWithGoogle.text = AppPreferences.getInstance().getTranslations("sign_in_with_google", "Sign in with Google")
        }
    }
}
