/*
 * Groups the sign-in form's views so the fragment reaches them through one object: twenty-one
 * views arrive through the constructor, and six more are found under root while the object is
 * built.
 */
package app.databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import com.quadadex.R
import layouts.CountryPickerBinding

/**
 * Views of the sign-in form (SignInFragment), in the order the fragment looks them up; the social,
 * guest and error rows it does not pass are found in root.
 */
class ContentBinding2(
    val root: ScrollView,
    val mainTitle: TextView,
    val headerCard: CardView,
    val headerButton: MaterialButton,
    val imgLogo: ImageView,
    val languageLayout: CountryPickerBinding,
    val contentView: LinearLayout,
    val signInTitle: TextView,
    val username: EditText,
    val usernameContainer: CardView,
    val emailLabel: TextView,
    val emailError: TextView,
    val password: EditText,
    val passwordContainer: CardView,
    val passwordLabel: TextView,
    val phoneNumberLabel: TextView,
    val phoneNumberSpinner: AppCompatSpinner,
    val signIn: MaterialButton,
    val forgotPassword: TextView,
    val phoneNumber: EditText,
    val phoneNumberContainer: CardView,
    val usernameLabel: TextView
) {
    /**
     * These lookups run during construction, and each !! throws a NullPointerException if root's
     * subtree lacks the id, so a layout missing one fails when the binding is made rather than
     * when that view is first used.
     */
    val passwordError: TextView = root.findViewById(R.id.passwordError)!!
    val phoneNumberError: TextView = root.findViewById(R.id.phoneNumber_textview_error)!!
    val or: TextView = root.findViewById(R.id.or)!!
    val guest: TextView = root.findViewById(R.id.guest)!!
    /**
     * google is typed as View, so only View members are reachable on it without a cast.
     */
    val google: android.view.View = root.findViewById(R.id.google)!!
    val signInWithGoogle: TextView = root.findViewById(R.id.tvGoogle)!!
}
