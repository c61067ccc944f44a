/*
 * Handles a click on one of the sign-up form's picker fields, with index choosing the picker: 0
 * opens a nationality sheet, 1 a country-of-residence sheet, 2 a date-of-birth dialog and any
 * other value a gender dialog. The two sheets start at the position the fragment last stored and
 * report back to the fragment as their callback. The two dialogs are built from layouts and given
 * translated labels with English fallbacks. Each dialog hands the same Ref holders to both its
 * change listener and its confirm listener, together with the fragment and the dialog.
 */
package app.auth.otp

import com.quadadex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import adapters.MultiActionClickListener
import app.callbacks.LayoutInflaterHelper
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.material.button.MaterialButton
import android.content.res.Configuration
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

/**
 * Implements Function1 so an instance can stand wherever a (View) -> Unit click lambda is
 * expected; instances differ only by index.
 */
class ProfileDialogListener(val fragment: SignUpFragment, val index: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                var position = fragment.nationalityIndex
                val nationalityBottomSheetFragment = NationalityBottomSheetFragment()
                // The sheet opens with the fragment's stored nationality index preselected, and
                // the fragment itself is set as the listener that receives the choice.
                nationalityBottomSheetFragment.selectedPosition = position
                nationalityBottomSheetFragment.listener = fragment
                nationalityBottomSheetFragment.show(
                    fragment.parentFragmentManager,
                    NationalityBottomSheetFragment::class.java.simpleName
                )
            }

            1 -> {
                val position = fragment.residenceIndex
                val countryBottomSheetFragment = CountryPickerSheet()
                // Same pattern as the nationality sheet, seeded from the fragment's residence
                // index.
                countryBottomSheetFragment.selectedPosition = position
                countryBottomSheetFragment.callback = fragment
                countryBottomSheetFragment.show(
                    fragment.parentFragmentManager,
                    CountryPickerSheet::class.java.simpleName
                )
            }

            2 -> {
                //override confguiration language to english
                val config: Configuration = fragment.resources.configuration
                val locale = Locale("en")
                config.setLocale(locale)
                Locale.setDefault(locale)
                val dateConfirmDialog =
                    BottomSheetDialog(fragment.requireActivity())
                dateConfirmDialog.setContentView(R.layout.date_picker)
                val btnDone = dateConfirmDialog.findViewById<MaterialButton>(R.id.btnDone)
                val txtTitle = dateConfirmDialog.findViewById<TextView>(R.id.txtTitle)
                val selDate = dateConfirmDialog.findViewById<TextView>(R.id.selDate)
                val datePicker = dateConfirmDialog.findViewById<DatePicker>(R.id.datePicker)
                val c = Calendar.getInstance(Locale("en"))
                txtTitle?.let {
                    LayoutInflaterHelper.setTranslatedText(
                        "date_of_birth",
                        "DATE OF BIRTH",
                        it
                    )
                }
                selDate?.let {
                    LayoutInflaterHelper.setTranslatedText(
                        "select_your_date_of_birth",
                        "Select your date of birth",
                        it
                    )
                }
                btnDone?.let { LayoutInflaterHelper.setTranslatedButtonText("done_caps", "DONE", it) }
                // A nonzero mode is read as a previously chosen year, with state as the zero-based
                // Calendar month and step as the day, so mode 1990, state 4, step 12 opens the
                // picker on 12 May 1990; a zero mode starts the picker at the current time.
                if (fragment.mode != 0) {
                    c[Calendar.YEAR] = fragment.mode
                    c[Calendar.MONTH] = fragment.state
                    c[Calendar.DAY_OF_MONTH] = fragment.step
                } else {
                    c.timeInMillis = System.currentTimeMillis()
                }
                // The holders start at the displayed date, so they hold a complete date even if
                // the user confirms without moving the picker.
                val iDay = Ref.IntRef()
                iDay.element = c.get(Calendar.DAY_OF_MONTH)
                val iMonth = Ref.IntRef()
                iMonth.element = c.get(Calendar.MONTH)
                val iYear = Ref.IntRef()
                iYear.element = c.get(Calendar.YEAR)
                // init sets the starting date and registers the change listener in one call, and
                // that listener receives the same three holders as the confirm listener below.
                datePicker!!.init(
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH),
                    DatePickerDateChangedListener(iDay, iYear, iMonth)
                )
                btnDone!!.setOnClickListener(
                    DateConfirmClickListener(
                        fragment,
                        iYear,
                        iMonth,
                        iDay,
                        dateConfirmDialog
                    )
                )
                dateConfirmDialog.show()
            }

            else -> {
                val genderDialog = BottomSheetDialog(fragment.requireActivity())
                genderDialog.setContentView(R.layout.gender_selection)
                val btnDone = genderDialog.findViewById<MaterialButton>(R.id.btnDone)
                val rgGender: RadioGroup? = genderDialog.findViewById(R.id.rgGender)
                val maleRb: RadioButton? = genderDialog.findViewById(R.id.male)
                val femaleRb: RadioButton? = genderDialog.findViewById(R.id.female)
                val selGen = genderDialog.findViewById<TextView>(R.id.selDate)
                val txtTitle = genderDialog.findViewById<TextView>(R.id.txtTitle)
                // Only the visible text is translated; the tag keeps a fixed English value, so
                // anything reading the tag gets the same string in every language.
                maleRb?.setText(
                    AppPreferences.getInstance().translateOrDefault("male", "Male")
                )
                maleRb?.tag = "Male"
                femaleRb?.setText(
                    AppPreferences.getInstance().translateOrDefault("female", "Female")
                )
                femaleRb?.tag = "Female"
                btnDone!!.setText(
                    AppPreferences.getInstance().translateOrDefault("done_caps", "DONE")
                )

                selGen?.let {
                    LayoutInflaterHelper.setTranslatedText(
                        "select_your_gender",
                        "Select your Gender",
                        it
                    )
                }
                txtTitle?.let { LayoutInflaterHelper.setTranslatedText("gender", "Gender", it) }


                // For the ar-sa language code the icon goes in the start slot, otherwise in the
                // end slot; the relative setter places start and end according to layout
                // direction.
                if (LocaleHelper.getInstance().getLanguageCode()
                        .equals("ar-sa", ignoreCase = true)
                ) {
                    maleRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_male
                        ), null, null, null
                    )
                    femaleRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_male
                        ), null, null, null
                    )
                } else {
                    maleRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_male
                        ), null
                    )
                    femaleRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_male
                        ), null
                    )
                }
                // An empty string and -1 stand for no gender chosen yet; the group's change
                // listener and the done listener receive these same holders.
                var sGender = Ref.ObjectRef<String>()
                sGender.element = ""
                val iRbCheck = Ref.IntRef()
                iRbCheck.element = -1
                // The listener is registered before the stored selection is restored, because
                // RadioGroup.check fires the change listener, which lets a preselected option
                // reach the holders.
                rgGender!!.setOnCheckedChangeListener(
                    GenderCheckedChangeListener(
                        genderDialog,
                        iRbCheck,
                        sGender
                    )
                )
                val genderOld = fragment.nationalityPosition
                // check expects a radio button id, and check(-1) would clear the selection, so -1
                // is skipped.
                if (genderOld != -1) rgGender?.check(genderOld)
                // The done button gets MultiActionClickListener with action 1, plus the fragment,
                // both holders and the dialog.
                btnDone?.setOnClickListener(
                    MultiActionClickListener(
                        fragment,
                        iRbCheck,
                        sGender,
                        genderDialog,
                        1
                    )
                )
                genderDialog.show()
            }
        }
    }
}
