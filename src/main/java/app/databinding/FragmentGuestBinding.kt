package app.databinding

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * Views of fragment_guest, in the order GuestFragment looks them up.
 */
class FragmentGuestBinding(
    val root: ConstraintLayout,
    val backButton: MaterialButton,
    val fullNameInput: EditText,
    val fullNameCard: CardView,
    val fullNameError: TextView,
    val fullNameLabel: TextView,
    val googleCard: CardView,
    val guestSignInButton: MaterialButton,
    val orText: TextView,
    val phoneInput: EditText,
    val phoneCard: CardView,
    val phoneError: TextView,
    val phoneLabel: TextView,
    val countrySpinner: AppCompatSpinner,
    val googleText: TextView,
    val titleText: TextView
)
