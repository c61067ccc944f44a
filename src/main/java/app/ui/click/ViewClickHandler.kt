/*
 * One View.OnClickListener whose action is chosen by the integer kind, with target cast to the
 * type that branch expects. Many branches only close a screen by calling onBackPressed or dismiss.
 * Others show a date picker, toggle views in a favourites row, navigate, start payment from the
 * upsell screen, submit cart notes, emit on a shared flow or apply a digital coupon. A target of
 * the wrong type for its kind throws ClassCastException at the cast, and any kind without its own
 * branch falls through to the coupon branch.
 */
package app.ui.click

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import app.auth.otp.SignUpFragment
import app.cart.CartScreen
import app.menu2.RewardCollectDialogFragment
import app.menu2.RewardsBottomSheet
import app.order.OrderDialogListener
import app.rewards.RewardQrFragment
import app.order.DismissClickListener as DialogDismissListener
import com.quadadex.account.views.ChangePasswordActivity
import com.quadadex.account.views.EditProfileActivity
import com.quadadex.auth.views.AuthFragment
import com.quadadex.base.BaseActivity
import com.quadadex.browser.BrowserActivity
import com.quadadex.browser.CmsPageActivity
import com.quadadex.browser.PDFViewActivity
import com.quadadex.country.CountriesFragment
import com.quadadex.digitalcoupons.views.DigitalCouponsFragment as DigitalCouponFragment
import com.quadadex.favorites.FavoritesFragment
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.payment.views.BeldedorActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.upsell.UpsellFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.verification.views.CodeDialogFragment
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import menu.FavoriteViewHolder
import androidx.navigation.fragment.NavHostFragment
import navigation.NavigationHelper

/**
 * Click listener shared by many screens.
 * `kind` selects the action and `target` is the object the action works on.
 */
class ViewClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val f = target as CodeDialogFragment
                // The fragment dismisses itself through onDismiss with its own dialog only when no
                // phone number is set. Otherwise the click does nothing.
                if (!f.hasPhoneNumber) {
                    f.onDismiss(f.requireDialog())
                    return
                }
                return
            }

            // Kinds 1, 2, 3, 10, 11, 12 and 13 each only call onBackPressed on their activity.
            1 -> {
                (target as MukafaaOTPActivity).onBackPressed()
                return
            }

            2 -> {
                (target as ChangePasswordActivity).onBackPressed()
                return
            }

            3 -> {
                (target as EditProfileActivity).onBackPressed()
                return
            }

            4 -> {
                (target as DatePickerDialog).show()
                return
            }

            5 -> {
                val binding = (target as FavoriteViewHolder).binding
                // The row shows image1 and group1 and hides group.
                binding.image1.setVisibility(View.VISIBLE)
                binding.group1.setVisibility(View.VISIBLE)
                binding.group.setVisibility(View.GONE)
                return
            }

            6 -> {
                (target as RewardCollectDialogFragment).dismiss()
                return
            }

            7 -> {
                (target as RewardsBottomSheet).dismiss()
                return
            }

            8 -> {
                (target as AuthFragment).navigateToHostActivity()
                return
            }

            9 -> {
                (target as SignUpFragment).onAuthenticationComplete()
                return
            }

            10 -> {
                (target as BrowserActivity).onBackPressed()
                return
            }

            11 -> {
                val activity = target as CmsPageActivity
                activity.onBackPressed()
                return
            }

            12 -> {
                val activity = target as PDFViewActivity
                activity.onBackPressed()
                return
            }

            13 -> {
                val activity = target as BeldedorActivity
                activity.onBackPressed()
                return
            }

            14 -> {
                // The non-null assertion throws NullPointerException if the click arrives with a
                // null view.
                CountriesFragment.selectCountry(target as CountriesFragment, view!!)
                return
            }

            15 -> {
                val f = target as FavoritesFragment
                // Navigates with the fragment's NavController to the nav_menu route through
                // NavigationHelper.
                NavigationHelper.navigate(NavHostFragment.findNavController(f), "nav_menu")
                return
            }

            16 -> {
                val f = target as UpsellFragment
                // When the upsell can be skipped, the payment screen opens directly. Otherwise a
                // loading dialog is shown and the presenter submits the upsell.
                if (f.canSkip) {
                    f.dismissDialogs()
                    val intent = Intent(f.requireActivity(), PaymentActivity::class.java)
                    // Schedule extras are added only for scheduled orders, while totalPrice and
                    // fromUpsellPage are added in either case.
                    if (f.isScheduled) {
                        intent.putExtra("isScheduled", true)
                        intent.putExtra("goodSelectedDate", f.goodSelectedDate)
                        intent.putExtra("goodDaySelected", f.goodDaySelected)
                    }
                    intent.putExtra("totalPrice", f.navArgsDelegate.value.totalPrice.toDouble())
                    intent.putExtra("fromUpsellPage", true)
                    f.startActivity(intent)
                } else {
                    f.showLoadingDialog()
                    f.upsellPresenter.submitUpsell()
                }
                return
            }

            26 -> {
                (target as RewardQrFragment).dismiss()
                return
            }

            27 -> {
                val screen = target as CartScreen
                // Notes are submitted only when the trimmed text is non-empty, but the untrimmed
                // text is what gets sent. Input "  hi " passes the check and is sent as "  hi ".
                if (!screen.noteInput.getText().toString().trim { it <= ' ' }.isEmpty()) {
                    screen.callback.submitNotes(null, screen.noteInput.getText().toString())
                    return
                }
                return
            }

            28 -> {
                (target as MutableSharedFlow<Unit>).tryEmit(Unit)
                return
            }

            else -> {
                // Kinds 17 to 25 and every other kind without its own branch reach this point, so
                // their target must be a DigitalCouponFragment.
                val f = target as DigitalCouponFragment
                try {
                    // A fragment with no activity makes the click do nothing.
                    val activity = f.getActivity() as BaseActivity?
                    if (activity != null) {
                        // Only one discount may be applied, so ask before replacing the current one
                        if (AppPreferences.getInstance().getCouponCode() != null) {
                            val text = AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed")
                            // OK runs OrderDialogListener with kind 2, the activity and the
                            // fragment, and cancel uses DismissClickListener with kind 8. Button
                            // labels are uppercased with Locale.ROOT, so the result does not
                            // depend on the device locale.
                            activity.showPromptAlertDialog("", text, AppPreferences.getInstance().getTranslations("ok").uppercase(Locale.ROOT), OrderDialogListener(2, activity, f), AppPreferences.getInstance().getTranslations("cancel").uppercase(Locale.ROOT), DialogDismissListener(8))
                        } else {
                            // With no stored coupon code, the order is submitted at once behind a
                            // loading dialog.
                            activity.showLoadingDialog()
                            f.presenter.submitCouponOrder()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions inside the try are printed and swallowed, including a failed cast
                    // of the fragment's activity. The cast of target above sits outside the try
                    // and still propagates.
                    e.printStackTrace()
                }
            }
        }
    }
}
