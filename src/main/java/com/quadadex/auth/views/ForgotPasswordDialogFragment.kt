package com.quadadex.auth.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import app.auth.otp.ForgotPasswordDialogDismissListener
import app.auth.otp.SpinnerItemSelectedListener
import app.callbacks.LayoutInflaterHelper
import app.country.CountryDialCodeAdapter
import com.google.android.material.button.MaterialButton
import com.quadadex.R
import com.quadadex.auth.AuthPresenter
import com.quadadex.model.Country
import com.quadadex.utils.helper.AppPreferences

/**
 * Asks for the mobile number of the account whose password is to be reset, opened from the
 * sign-in form, which has the sign-in presenter send the request (AuthFormClickListener type 1).
 */
class ForgotPasswordDialogFragment : DialogFragment() {
    var presenter: AuthPresenter? = null
    lateinit var phoneNumber: EditText
    private var phoneNumberError: TextView? = null
    val countries = ArrayList<Country>()
    var dialCode = ""
    var selectedCountryIndex = 0

    /** The dial code of the chosen country, which the number is sent with. */
    val countryCode: String
        get() = dialCode

    /** The position of the chosen country, which the request is checked against. */
    val countryId: Int
        get() = selectedCountryIndex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        phoneNumber = view.findViewById<EditText>(R.id.phone_number_input)!!
        phoneNumberError = view.findViewById(R.id.phone_number_error)
        val spinner = view.findViewById<AppCompatSpinner>(R.id.country_spinner)!!
        val submit = view.findViewById<MaterialButton>(R.id.submit_button)!!
        LayoutInflaterHelper.setTranslatedText("forgot_password", "Forgot password?", view.findViewById<TextView>(R.id.title))
        LayoutInflaterHelper.setTranslatedText("send", "Send", submit)
        countries.clear()
        for (allowed in AppPreferences.getInstance().concept.allowedCountries) {
            val code = allowed.dialCode ?: ""
            countries.add(Country(allowed.name, "", allowed.code, if (code.startsWith("+")) code else "+$code", allowed.name))
        }
        if (countries.isNotEmpty() && dialCode.isEmpty()) dialCode = countries[0].dialCode
        spinner.adapter = CountryDialCodeAdapter(requireActivity(), R.layout.item_country_dial_code, ArrayList<Country?>(countries), selectedCountryIndex)
        spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 0)
        submit.setOnClickListener(AuthFormClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.close)!!.setOnClickListener(ForgotPasswordDialogDismissListener(this, 0))
        return view
    }

    /** An empty message hides the error. */
    fun showError(message: String) {
        phoneNumberError?.text = message
        phoneNumberError?.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        phoneNumber.isEnabled = true
    }
}
