/*
 * A single click listener serving three unrelated actions, chosen by type, with owner, item,
 * callback and extra cast to different types in each branch. Type 0 toggles a menu item's favorite
 * state, or sends a guest to sign-in. Type 1 applies a choice from a sign-up selection sheet and
 * dismisses it. Type 2 requests a new SMS code from the OTP screen. Arguments whose types do not
 * match the chosen branch make the casts throw ClassCastException.
 */
package adapters

import app.listeners.ActivityActionLambda
import helpers.ActivityHelper
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import callbacks.OnFavoriteCallback
import com.quadadex.auth.views.SignInActivity
import com.quadadex.main.MainActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import kotlin.jvm.internal.Ref
import app.auth.otp.ActivityActionHandler
import app.auth.otp.OtpVerificationFragment
import app.auth.otp.SignUpFragment

class MultiActionClickListener(
    private val owner: Any?,
    private val item: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val b = owner as CardViewHolder
                val c = item as MenuItem
                val callback = callback as OnFavoriteCallback
                val category = extra as MenuCategory

                // Only a signed-in customer can toggle directly. For anyone else, the category and
                // item are saved and SignInActivity is opened with favorite_home set to true.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    val context = b.itemView.context
                    if (context != null) {
                        ActivityHelper.withActivity(context as? MainActivity, ActivityActionLambda(1, 5))
                    }

                    // The state before the click decides the new one. An item already in favorites
                    // is tinted with the border color and the callback receives false; any other
                    // item gets the badge color and true.
                    val isFavorite = AppPreferences.getInstance().getFavorites().contains(c.id)
                    val binding = b.cardBinding

                    // update favorite
                    if (isFavorite) {
                        (binding.leadingView as AppCompatImageView).setColorFilter(b.borderColor)
                        callback(false, category, c)
                    } else {
                        (binding.leadingView as AppCompatImageView).setColorFilter(b.badgeColor)
                        callback(true, category, c)
                    }

                } else {
                    AppPreferences.getInstance().saveFavoriteMenuCategory(category)
                    AppPreferences.getInstance().saveFavoriteMenuItem(c)
                    b.itemView.context.let {
                        val signIn = Intent(it, SignInActivity::class.java)
                        signIn.putExtra("favorite_home", true)
                        it.startActivity(signIn)
                    }
                }
            }

            1 -> {
                val b = owner as SignUpFragment
                val rbID = item as Ref.IntRef
                @Suppress("UNCHECKED_CAST")
                val selectedGender = callback as Ref.ObjectRef<String>
                val sheet = extra as Dialog

                b.nationalityPosition = rbID.element
                b.birthDate = selectedGender.element
                // An empty selection leaves the gender field unchanged. A non-empty one that
                // matches none of the listed spellings, compared case-insensitively, is shown with
                // the female label.
                if (selectedGender.element.isNotEmpty()) {
                    // show the localized gender
                    if (selectedGender.element.equals("Male", true) ||
                        selectedGender.element.equals("ذكر", true) ||
                        selectedGender.element.equals("Homme ", true)
                    ) {
                        b._bi!!.genderInput.setText(AppPreferences.getInstance().translateOrDefault("male", "Male"))
                    } else {
                        b._bi!!.genderInput.setText(AppPreferences.getInstance().translateOrDefault("female", "Female"))
                    }
                }

                // dismiss sheet
                sheet.dismiss()
            }

            2 -> {
                val b = owner as OtpVerificationFragment

                // A resend is allowed only while the countdown view exists and is hidden; while it
                // is visible, the click does nothing.
                if (b.binding?.countdownView != null && b.binding!!.countdownView.visibility == View.GONE) {
                    if (b.activity != null) {
                        (b.activity as? SignInActivity).let {
                            it?.run {
                                ActivityActionHandler(1, 7).invoke(it)
                            }
                        }
                    }

                    // item is passed unchanged, while every plus sign is removed from callback and
                    // extra. A null callback or extra stays null.
                    b.presenter?.resendSmsCode(
                        item as String,
                        (callback as String?)?.replace("+", ""),
                        (extra as String?)?.replace("+", "")
                    )
                }
            }

        }
    }
}
