package app.auth.otp

import adapters.MultiActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.callbacks.LayoutInflaterHelper
import app.country.CountryDialCodeAdapter
import app.databinding.FragmentOtpVerificationBinding
import app.menu.adapter.MenuClickListener
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.views.SignInActivity
import com.quadadex.model.Country
import com.quadadex.utils.helper.AppPreferences
import validation.ImageUrlHelper

/**
 * The mobile sign-in dialog of the sign-in screen, driven by that screen's presenter. Opened
 * without arguments it asks for the number (dial code and local number) and has a one-time code
 * sent; opened with the number under "customer_id" and the customer under "customer_number" it
 * asks for that code, counts down to a resend and verifies the code.
 */
class OtpVerificationFragment : DialogFragment() {
    var binding: FragmentOtpVerificationBinding? = null
    var presenter: AuthPresenter? = null
    var selectedCountryIndex = 0
    var customerId = ""
    var phoneNumber = ""
    private var countdown: CountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOtpVerificationBinding.inflate(inflater, container, false)
        this.binding = binding
        presenter = (activity as? SignInActivity)?.presenter
        val args = arguments
        if (args != null && args.containsKey("customer_id")) {
            setupCodeEntry(binding, args)
        } else {
            setupPhoneEntry(binding)
        }
        return binding.root
    }

    private fun setupPhoneEntry(binding: FragmentOtpVerificationBinding) {
        LayoutInflaterHelper.setTextOrDefault("login_mobile_number_caps", "LOGIN WITH MOBILE NUMBER", binding.mobileLoginTitle)
        // The concept's allowed countries give the dial codes; without any, the configured
        // concept's own country and dialing code are the only choice.
        val countries = ArrayList<Country?>()
        for (allowed in AppPreferences.getInstance().concept.allowedCountries) {
            countries.add(Country(allowed.name, "", allowed.code, withPlus(allowed.dialCode), allowed.name))
        }
        if (countries.isEmpty()) {
            val concept = AppPreferences.getInstance().concept
            countries.add(Country(concept.country, "", concept.country, withPlus(concept.dialingCode), concept.country))
        }
        val adapter = CountryDialCodeAdapter(requireActivity(), R.layout.item_country_dial_code, countries, selectedCountryIndex)
        binding.countrySpinner.adapter = adapter
        binding.countrySpinner.onItemSelectedListener = CountrySpinnerListener(this, adapter)
        binding.phoneNumberInput.addTextChangedListener(OtpTextWatcher(this, 0))
        binding.submitButton.text = AppPreferences.getInstance().translateOrDefault("continue", "Continue")
        binding.submitButton.setOnClickListener(SignInButtonClickListener(this, 0))
    }

    private fun setupCodeEntry(binding: FragmentOtpVerificationBinding, args: Bundle) {
        phoneNumber = args.getString("customer_id") ?: ""
        customerId = args.getString("customer_number") ?: ""
        binding.mobileContainer.visibility = View.GONE
        binding.codeInput.visibility = View.VISIBLE
        binding.codeInput.addTextChangedListener(OtpTextWatcher(this, 1))
        binding.submitButton.text = AppPreferences.getInstance().translateOrDefault("verify_number", "Verify")
        binding.submitButton.setOnClickListener(MenuClickListener(this, customerId, phoneNumber, 3))
        LayoutInflaterHelper.setTextOrDefault("resend", "Resend", binding.resendText)
        // The number is already the full one the code was sent to, so no dial code goes with it.
        binding.resendContainer.setOnClickListener(MultiActionClickListener(this, customerId, phoneNumber, "", 2))
        countdown = CountdownTimer(this, 60000L, 0)
        countdown!!.start()
    }

    override fun onDestroyView() {
        countdown?.cancel()
        binding = null
        super.onDestroyView()
    }

    private fun withPlus(dialCode: String?): String {
        val code = dialCode ?: ""
        return if (code.startsWith("+")) code else "+$code"
    }

    companion object {
        /**
         * Submit is enabled only while the chosen dial code and the typed number make a valid
         * mobile number.
         */
        @JvmStatic
        fun updateSubmitState(fragment: OtpVerificationFragment, text: String) {
            val binding = fragment.binding ?: return
            val country = binding.countrySpinner.selectedItem as Country?
            val valid = ImageUrlHelper.isValidMobile(country?.dialCode, text.trim())
            binding.submitButton.isEnabled = valid
            binding.submitButton.alpha = if (valid) 1f else 0.5f
        }
    }
}
