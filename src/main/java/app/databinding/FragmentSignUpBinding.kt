package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.Spinner
import com.google.android.material.button.MaterialButton

/**
 * Views of fragment_sign_up, looked up by SignUpFragment in this order.
 */
class FragmentSignUpBinding(
    val root: ConstraintLayout,
    val birthDateInput: AppCompatEditText,
    val warningText: TextView,
    val birthDateLabel: TextView,
    val emailInput: AppCompatEditText,
    val errorText: TextView,
    val emailLabel: TextView,
    val loginErrorText: TextView,
    val fmBirthDateClick: FrameLayout,
    val fmSpinnerClick: FrameLayout,
    val fmSpinnerClickNationality: FrameLayout,
    val fmSpinnerClickResidence: FrameLayout,
    val nameInput: AppCompatEditText,
    val nameLabel: TextView,
    val genderInput: AppCompatEditText,
    val genderLabel: TextView,
    val closeIcon: ImageView,
    val nationalityArrow: ImageView,
    val residenceArrow: ImageView,
    val nationalitySpinner: AppCompatSpinner,
    val nationalityLabel: TextView,
    val register: MaterialButton,
    val residenceSpinner: Spinner,
    val residenceLabel: TextView,
    val welcomeDescription: TextView,
    val nationalityHint: AppCompatEditText,
    val residenceHint: TextView,
    val welcomeTitle: TextView
)
