/*
 * Presents a sign-up form in a bottom sheet and acts as the view side of an authentication
 * presenter. onCreate creates the presenter. onCreateView binds the layout by hand. onViewCreated
 * initializes the presenter and fills the nationality and residence spinners from a country list.
 * Presenter callbacks show or clear error text and re-enable the register button. Country choices
 * arrive through onCountryPicked and onCountryChanged, which store indices and codes in fields.
 * The binding lives only between onCreateView and onDestroyView, so callbacks that can arrive
 * later test it for null before touching any view.
 */
package app.auth.otp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.facebook.UserEventLogger
import app.base.BaseBottomSheetFragment
import app.callbacks3.Dispatcher
import profile.RewardDialogHost
import app.country.CountryDialCodeAdapter
import app.country.CountryNameAdapter
import app.databinding.FragmentSignUpBinding
import helpers.ActivityHelper
import helpers.ModifierHelper
import app.menu2.BackPressCallback
import app.menu2.RewardCollectDialogFragment
import app.ui.click.ViewClickHandler
import ad.CountryUtils
import validation.ImageUrlHelper
import viewutils.ViewFinder
import views.ViewUtils
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.AuthView
import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.model.Country
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.country.getCountriesFromApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref

class SignUpFragment :
    BaseBottomSheetFragment(),
    AuthView,
    CountryPickedListener,
    CountryChangeListener,
    RewardDialogHost {

    var mode = 0
    var state = 0
    var step = 0
    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    var _bi: FragmentSignUpBinding? = null
    /**
     * Throws NullPointerException through !! when read outside the view's lifetime; late callbacks
     * read _bi directly instead.
     */
    private val binding get() = _bi!!
    /**
     * Created in onCreate and replaceable through setPresenter; onViewCreated dereferences it with
     * !!, so it must be set by then.
     */
    var presenter: AuthPresenter? = null

    /**
     * nationality and nationalityCode are filled only by onCountryPicked, and residenceCode only
     * by onCountryChanged; all start empty.
     */
    var nationality = ""
    var nationalityCode = ""
    var residenceCode = ""
    var nationalityPosition = -1
    /**
     * These hold the spinner position last chosen through the country callbacks, with -1 meaning
     * nothing has been chosen yet.
     */
    var nationalityIndex = -1
    var residenceIndex = -1
    var birthDate = ""

    override fun showCredentialsError(customerId: String, email: String) {
    }

    /**
     * Re-enables the register button, then runs a HostActivityAction twice, first with the host
     * cast to BaseActivity and then cast to SignInActivity; a failed as? cast passes null to
     * ActivityHelper.runWith.
     */
    override fun onAuthenticationComplete() {
        hideLoading()
        val activity = activity
        if (activity != null) {
            ActivityHelper.runWith(activity as? BaseActivity, HostActivityAction(1, 2))
        }
        val hostActivity = this.activity
        if (hostActivity != null) {
            ActivityHelper.runWith(hostActivity as? SignInActivity, HostActivityAction(1, 3))
        }
    }

    override fun showForgotPasswordSuccess(success: String) {
    }

    /**
     * The selection is set first so that selectedItem reads the row at position; for example,
     * position 4 makes nationalityIndex 4 and copies nationality and code from list entry 4 rather
     * than from the country argument.
     */
    override fun onCountryPicked(country: Country?, position: Int) {
        binding.nationalitySpinner.setSelection(position)
        nationalityIndex = position
        nationality = (binding.nationalitySpinner.selectedItem as Country).nationality
        nationalityCode = (binding.nationalitySpinner.selectedItem as Country).code
        // Once a value exists, the placeholder hint is swapped for the spinner showing it.
        binding.nationalityHint.visibility = View.GONE
        binding.nationalitySpinner.visibility = View.VISIBLE
    }

    override fun showErrorMessage(error: String) {
        hideLoading()
    }

    override fun promptForName() {}

    /**
     * A null message leaves the warning untouched, an empty one hides it, and a non-empty one
     * shows it and runs HostActivityAction(1, 0) on a BaseActivity host; hideLoading runs before
     * the binding check, so the button state is handled even after the view is gone.
     */
    override fun showWarning(message: String?) {
        hideLoading()
        val b = _bi ?: return
        if (message != null) {
            val warningText = b.warningText
            if (message.length == 0) {
                warningText.visibility = View.GONE
            } else {
                warningText.text = message
                warningText.visibility = View.VISIBLE
                val activity = activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val action = HostActivityAction(1, 0)
                    if (baseActivity != null) {
                        action.invoke(baseActivity)
                    }
                }
            }
        }
    }

    /**
     * Mirrors onCountryPicked for the residence spinner, but keeps only the country code and not a
     * nationality string.
     */
    override fun onCountryChanged(country: Country?, position: Int) {
        binding.residenceSpinner.setSelection(position)
        residenceIndex = position
        residenceCode = (binding.residenceSpinner.selectedItem as Country).code
        binding.residenceHint.visibility = View.GONE
        binding.residenceSpinner.visibility = View.VISIBLE
    }

    override fun fillAccountFields(name: String?, email: String?, phone: String?) {}

    /**
     * The dialog is shown on the parent fragment manager with its class name as tag, and its
     * dismiss listener routes back into this fragment through Dispatcher.
     */
    override fun showRewardValue(value: Int) {
        val dialog = RewardCollectDialogFragment()
        dialog.rewardPoints = value
        dialog.dismissListener = Dispatcher(this, 23)
        dialog.show(parentFragmentManager, RewardCollectDialogFragment::class.java.name)
    }

    /**
     * The reward for completing the profile has been seen; sign-up ends here.
     */
    override fun onRewardDialogDismissed() {
        onAuthenticationComplete()
    }

    override fun showEmailError(error: String) {
        hideLoading()
    }

    override fun updateProfileDetails(
        success: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String
    ) {
    }

    override fun showFieldError(field: String?, additionalMessage: String?) {
    }

    override fun showNameError(error: String) {
        hideLoading()
    }

    /**
     * Follows the same empty/non-empty rule as showWarning, but for the login error text and with
     * HostActivityAction(1, 1).
     */
    override fun showLoginError(error: String) {
        hideLoading()
        val b = _bi ?: return
        val loginErrorText = b.loginErrorText
        if (error.length == 0) {
            loginErrorText.visibility = View.GONE
        } else {
            loginErrorText.text = error
            loginErrorText.visibility = View.VISIBLE
            val activity = activity
            if (activity != null) {
                val baseActivity = activity as? BaseActivity
                val action = HostActivityAction(1, 1)
                if (baseActivity != null) {
                    action.invoke(baseActivity)
                }
            }
        }
    }

    /**
     * Only re-enables the register button; the safe calls make this a no-op when the view has been
     * destroyed.
     */
    fun hideLoading() {
        _bi?.register?.isEnabled = true
    }

    /**
     * Events are forwarded only when the host is a BaseActivity; otherwise they are dropped.
     */
    override fun logEvent(event: String?, params: HashMap<String, String>?, label: String?, value: Double) {
        (activity as? BaseActivity)?.logEvent(event, params, label, value)
    }

    override fun showInfoMessage(message: String?) {
        hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment
    }

    /**
     * retainInstance keeps this instance across configuration changes, so the presenter built here
     * survives them. The back callback is registered with this fragment as lifecycle owner, so it
     * follows the fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        presenter = AuthPresenter(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(2, true))
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child in a fixed
     * order. The first lookup returning null leaves the run block early and ends in an exception
     * naming that view. Some views are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = 2131361951
        // Every lookup either yields its view or jumps out of this block via return@run, so
        // reaching the end means all views were found.
        run {
            val birthDateInput = ViewFinder.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131361952
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131361953
            val warningText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131361954
            val birthDateLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362153
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            // The inflated root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            id = 2131362414
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131362415
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131362416
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131362577
            val emailInput = ViewFinder.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131362578
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131362579
            val errorText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362580
            val emailLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362729
            val loginErrorText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362748
            val fmBirthDateClick = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = 2131362749
            val fmSpinnerClick = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = 2131362750
            val fmSpinnerClickNationality = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = 2131362751
            val fmSpinnerClickResidence = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = 2131362777
            val nameInput = ViewFinder.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131362778
            if (ViewFinder.findChildViewById(id, view) as MaterialCardView? == null) return@run
            id = 2131362780
            val nameLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131362783
            val genderInput = ViewFinder.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131362785
            val genderLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363012
            val closeIcon = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = 2131363031
            if (ViewFinder.findChildViewById(id, view) as ImageView? == null) return@run
            id = 2131363032
            if (ViewFinder.findChildViewById(id, view) as ImageView? == null) return@run
            id = 2131363033
            val nationalityArrow = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = 2131363034
            val residenceArrow = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = 2131363106
            if (ViewFinder.findChildViewById(id, view) as LinearLayout? == null) return@run
            id = 2131363308
            val nationalitySpinner = ViewFinder.findChildViewById(id, view) as AppCompatSpinner? ?: return@run
            id = 2131363309
            val nationalityLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363488
            if (ViewFinder.findChildViewById(id, view) as ConstraintLayout? == null) return@run
            id = 2131363694
            val register = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
            id = 2131363713
            val residenceSpinner = ViewFinder.findChildViewById(id, view) as Spinner? ?: return@run
            id = 2131363714
            val residenceLabel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131364213
            val welcomeDescription = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131364240
            val nationalityHint = ViewFinder.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131364261
            val residenceHint = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131364287
            val welcomeTitle = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // The arguments follow the binding constructor's parameter order; only the looked-up
            // views that are kept are passed.
            _bi = FragmentSignUpBinding(
                root, birthDateInput, warningText, birthDateLabel,
                emailInput, errorText, emailLabel, loginErrorText, fmBirthDateClick,
                fmSpinnerClick, fmSpinnerClickNationality, fmSpinnerClickResidence, nameInput, nameLabel,
                genderInput, genderLabel, closeIcon, nationalityArrow, residenceArrow,
                nationalitySpinner, nationalityLabel, register, residenceSpinner,
                residenceLabel, welcomeDescription, nationalityHint, residenceHint, welcomeTitle
            )
            return root
        }
        // Reached only after a failed lookup, when id still holds the identifier that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy go while the fragment itself is kept, and
        // makes later callbacks see null.
        _bi = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is not shown as a dialog, and the sheet container
        // may be absent, so both are checked before resizing.
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.customBottomSheet)
            if (bottomSheet != null) {
                // Let the sheet fill the screen below a small top gap
                val params = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
                // The top gap is one sixteenth of the screen height; for example, 2400 pixels
                // gives a 150-pixel margin.
                params.topMargin = resources.displayMetrics.heightPixels / 16
                params.height = -1
                bottomSheet.layoutParams = params
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // With fitToContents off, the sheet's height is not limited to its content's
                // height.
                behavior.setFitToContents(false)
                behavior.setState(3)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.getInstance().config.loginOption
        // Must run after onCreate has created the presenter, or the !! throws.
        presenter!!.initialize()
        // The spinner is disabled for direct touch; its selection is set from code in
        // onCountryPicked.
        binding.nationalitySpinner.isEnabled = false
        // Shared between the selection listener and the adapter setup. The adapter receives only
        // the current Int value, so later changes to the ref do not reach it through that
        // argument.
        val nationalitySelection = Ref.IntRef()
        // Each fetched country is copied into a new Country whose dial code gains a leading plus
        // sign if missing. For example, "44" becomes "+44" and "+1" stays as is, and the result is
        // then localized; the flag markup comes from the country code.
        val countries = getCountriesFromApi(requireContext())
        if (countries.isNotEmpty()) {
            val nationalityList = ArrayList<Country>()
            val nationalityAdapter = CountryNameAdapter(
                requireActivity(),
                nationalityList,
                nationalitySelection.element,
                false,
                true
            )
            // The adapter is attached while its list is still empty; notifyDataSetChanged after
            // the loop makes the spinner show the filled list.
            binding.nationalitySpinner.adapter = nationalityAdapter
            for (country in countries) {
                var dialCode = country.dialCode
                val name = country.name
                val flag = CountryUtils.flagHtml(country.code)
                val code = country.code
                if (!dialCode.startsWith("+", false)) {
                    dialCode = "+" + dialCode
                }
                val localizedDialCode = ImageUrlHelper.localize(dialCode)
                val countryNationality = country.nationality
                nationalityList.add(Country(name, flag, code, localizedDialCode, countryNationality))
            }
            binding.nationalitySpinner.onItemSelectedListener =
                SpinnerItemSelectedListener2(nationalitySelection, this, nationalityAdapter, 0)
            nationalityAdapter.notifyDataSetChanged()
            // With zero or one entry there is nothing to choose between, so the click area is
            // disabled and the arrow hidden.
            if (nationalityList.size <= 1) {
                binding.fmSpinnerClickNationality.isEnabled = false
                binding.nationalityArrow.visibility = View.GONE
            }
        } else {
            // Without fetched countries, a single entry is built from the configured country,
            // which serves as name, code and nationality at once, and choosing is switched off.
            val nationalityList = ArrayList<Country>()
            val nationalityAdapter = CountryNameAdapter(
                requireActivity(),
                nationalityList,
                nationalitySelection.element,
                false,
                true
            )
            binding.nationalitySpinner.adapter = nationalityAdapter
            val dialingCode = AppPreferences.getInstance().config.dialingCode
            val country = AppPreferences.getInstance().config.country
            val flag = CountryUtils.flagHtml(country)
            val localizedDialCode = ImageUrlHelper.localize(
                if (!dialingCode.startsWith("+", false)) "+" + dialingCode else dialingCode
            )
            nationalityList.add(Country(country, flag, country, localizedDialCode, country))
            nationalityAdapter.notifyDataSetChanged()
            binding.fmSpinnerClickNationality.isEnabled = false
            binding.nationalityArrow.visibility = View.GONE
        }
        binding.residenceSpinner.isEnabled = false
        val residenceSelection = Ref.IntRef()
        // The country list is fetched a second time so residence gets its own list and adapter,
        // independent of the nationality list.
        val residences = getCountriesFromApi(requireContext())
        if (!residences.isNullOrEmpty()) {
            val residenceList = ArrayList<Country>()
            val residenceAdapter = CountryNameAdapter(
                requireActivity(),
                residenceList,
                residenceSelection.element,
                true,
                true
            )
            binding.residenceSpinner.adapter = residenceAdapter
            for (country in residences) {
                var dialCode = country.dialCode
                val name = country.name
                val flag = CountryUtils.flagHtml(country.code)
                val code = country.code
                if (!dialCode.startsWith("+", false)) {
                    dialCode = "+" + dialCode
                }
                val localizedDialCode = ImageUrlHelper.localize(dialCode)
                val countryNationality = country.nationality
                residenceList.add(Country(name, flag, code, localizedDialCode, countryNationality))
            }
            binding.residenceSpinner.onItemSelectedListener =
                SpinnerItemSelectedListener2(residenceSelection, this, residenceAdapter, 1)
            residenceAdapter.notifyDataSetChanged()
            // Same single-choice rule as for nationality: with zero or one entry the residence
            // click area is disabled and the arrow hidden.
            if (residenceList.size <= 1) {
                binding.fmSpinnerClickResidence.isEnabled = false
                binding.residenceArrow.visibility = View.GONE
            }
        } else {
            // The fallback uses CountryDialCodeAdapter with a layout resource and a single
            // configured-country entry, and disables choosing.
            val residenceList = ArrayList<Country?>()
            val residenceAdapter = CountryDialCodeAdapter(
                requireActivity(),
                2131558787,
                residenceList,
                residenceSelection.element
            )
            binding.residenceSpinner.adapter = residenceAdapter
            val dialingCode = AppPreferences.getInstance().config.dialingCode
            val country = AppPreferences.getInstance().config.country
            val flag = CountryUtils.flagHtml(country)
            val localizedDialCode = ImageUrlHelper.localize(
                if (!dialingCode.startsWith("+", false)) "+" + dialingCode else dialingCode
            )
            residenceList.add(Country(country, flag, country, localizedDialCode, country))
            residenceAdapter.notifyDataSetChanged()
            binding.fmSpinnerClickResidence.isEnabled = false
            binding.residenceArrow.visibility = View.GONE
        }
    }

    /**
     * Returns when the view is gone; otherwise an empty error hides the phone error text and a
     * non-empty one shows it.
     */
    override fun showPhoneError(error: String) {
        hideLoading()
        if (_bi == null) return
        if (error.length == 0) {
            binding.errorText.visibility = View.GONE
        } else {
            binding.errorText.text = error
            binding.errorText.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingDialog() {}

    /**
     * Logs a sign_in analytics event whose customer_id falls back to
     * ModifierHelper.fallbackCustomerId() when the given id is null or empty. It then fetches and
     * activates remote config, leaving the follow-up work to UserEventLogger. requireContext
     * throws IllegalStateException if the fragment is detached.
     */
    override fun showProgressMessage(customerId: String?) {
        requireContext().let { context ->
            val bundle = ModifierHelper.bundleOf(
                "customer_id",
                if (!customerId.isNullOrEmpty()) customerId else ModifierHelper.fallbackCustomerId()
            )
            FirebaseAnalytics.getInstance(context).logEvent("sign_in", bundle)
        }
        requireContext().let { context ->
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(UserEventLogger(executors, context, customerId, 2))
        }
    }

    override fun setPresenter(presenter: Any?) {
        // A non-null argument that is not an AuthPresenter throws ClassCastException; null clears
        // the presenter.
        this.presenter = presenter as AuthPresenter?
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun setCartExpiry() {}

    override fun setupFonts() {}

    /**
     * Each label and hint is set from a translation key; this reads through binding, so it must
     * run while the view exists.
     */
    override fun setupTranslations() {
        binding.welcomeTitle.text = AppPreferences.getInstance().translate("welcome_caps")
        binding.welcomeDescription.text = AppPreferences.getInstance().translate("welcome_description")
        binding.nameLabel.text = AppPreferences.getInstance().translate("full_name_asterisk")
        binding.nameInput.hint = AppPreferences.getInstance().translate("your_name")
        binding.birthDateLabel.text = AppPreferences.getInstance().translate("date_of_birth_asterisk")
        binding.birthDateInput.hint = AppPreferences.getInstance().translate("select_dob_placeholder")
        binding.genderInput.hint = AppPreferences.getInstance().translate("select_gender")
        binding.genderLabel.text = AppPreferences.getInstance().translate("gender")
        binding.emailLabel.text = AppPreferences.getInstance().translate("email")
        binding.emailInput.hint = AppPreferences.getInstance().translate("enter_email_address_placeholder")
        binding.nationalityLabel.text = AppPreferences.getInstance().translate("nationality")
        binding.residenceLabel.text = AppPreferences.getInstance().translate("country_of_residence")
        binding.register.text = AppPreferences.getInstance().translate("done_caps")
        binding.nationalityHint.hint = AppPreferences.getInstance().translate("enter_nationality")
        binding.residenceHint.hint = AppPreferences.getInstance().translate("enter_country_of_residence")
    }

    /**
     * Does nothing when the view is gone. Otherwise it focuses the name field and opens the
     * keyboard, then wires the close icon, the four click areas to ProfileDialogListener with
     * indices 0 to 3, and the register button to DispatchingLambda holding this binding.
     */
    override fun setupViews() {
        _bi?.let { b ->
            val nameInput = b.nameInput
            nameInput.requestFocus()
            showKeyboard(nameInput)
            b.closeIcon.setOnClickListener(ViewClickHandler(this, 9))
            ViewUtils.setClickListener(b.fmSpinnerClickNationality, ProfileDialogListener(this, 0)::invoke)
            ViewUtils.setClickListener(b.fmSpinnerClickResidence, ProfileDialogListener(this, 1)::invoke)
            ViewUtils.setClickListener(b.fmBirthDateClick, ProfileDialogListener(this, 2)::invoke)
            ViewUtils.setClickListener(b.fmSpinnerClick, ProfileDialogListener(this, 3)::invoke)
            ViewUtils.setClickListener(b.register, DispatchingLambda(0, b, this)::invoke)
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {}
}
