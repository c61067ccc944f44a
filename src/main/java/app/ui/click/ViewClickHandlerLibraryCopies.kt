/*
 * Dispatches a view click by kind to code on target. Kinds 17 to 21 each make one call on a date
 * picker, an OTP fragment, a payment activity, a payment view holder or an o_2 object. Kinds 22 to
 * 25 act on a media player's controls. The two track kinds build new parameters from the player's
 * current ones and apply them only when the player exists and b1(29) returns true, then dismiss M.
 * Kinds outside 17 to 25 do nothing.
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
import app.tasks2.DialogDismissListener
import com.quadadex.account.views.ChangePasswordActivity
import com.quadadex.account.views.EditProfileActivity
import com.quadadex.auth.views.AuthFragment
import com.quadadex.base.BaseActivity
import com.quadadex.browser.BrowserActivity
import com.quadadex.browser.CmsPageActivity
import com.quadadex.browser.PDFViewActivity
import com.quadadex.country.CountriesFragment
import com.quadadex.digitalcoupons.views.DigitalCouponFragment
import com.quadadex.favorites.FavoritesFragment
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.payment.views.BeldedorActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.upsell.UpsellFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.verification.views.CodeDialogFragment
import com.google.android.material.datepicker.l_2
import com.beldedor.android.sdk.stcpay.presentation.view.fragments.EnterOTPFragment
import company.tap.gosellapi.internal.activities.AsynchronousPaymentActivity
import company.tap.gosellapi.internal.viewholders.GooglePaymentViewHolder
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import app.dispatch6.j
import app.dispatch6.o_2
import app.dispatch6.t_2
import k2.E_2
import menu.FavoriteViewHolder
import t2.i_2
import androidx.navigation.fragment.NavHostFragment
import navigation.NavigationHelper

/**
 * ViewClickHandler's kinds that copy library internals, moved here verbatim: Material's
 * MaterialDatePicker header toggle (R8-named l_2), the bundled card SDK's OTP fragment and GoSell's
 * internal payment activity/view-holder clicks (R8-named, not in the tree), and media3 UI's
 * PlayerControlView settings, track-selection and layout-manager clicks (media3 runs on a
 * stand-in). Only library code constructs these kinds. Left out of the build.
 */
class ViewClickHandlerLibraryCopies(
    private val target: Any,
    private val kind: Int
) {
    fun onClick(view: View?) {
        when (kind) {
            17 -> {
                (target as l_2).l3()
                return
            }

            18 -> {
                EnterOTPFragment.k3(target as EnterOTPFragment, view)
                return
            }

            19 -> {
                val activity = target as AsynchronousPaymentActivity
                AsynchronousPaymentActivity.a3(activity, view)
                return
            }

            20 -> {
                GooglePaymentViewHolder.z(target as GooglePaymentViewHolder, view)
                return
            }

            21 -> {
                o_2.a(target as o_2)
                return
            }

            22 -> {
                // Clears audio track overrides and re-enables the audio track type
                val host = (target as g3.e_2).d
                val player = host.L0
                // Without a player, or when b1(29) returns false, nothing is changed and M stays
                // shown.
                if (player != null && (player as D2.e_2).b1(29)) {
                    val parameters = (host.L0 as E_2).I1()
                    val currentPlayer = host.L0
                    // The builder starts from the player's current parameters, so the values
                    // applied through U1 differ only in the settings changed here.
                    val builder = t2.h_2(parameters)
                    builder.a(1)
                    builder.g(1)
                    val updated = i_2(builder)
                    (currentPlayer as E_2).U1(updated)
                    // After the new parameters are applied, entry 1 of the C.c array is replaced
                    // with a resource string, and then M is dismissed.
                    val text = host.getResources().getString(2132017455)
                    (host.C.c as Array<String>)[1] = text
                    host.M.dismiss()
                    return
                }
                return
            }

            23 -> {
                val holder = target as j
                val position = holder.getBindingAdapterPosition()
                val controlView = holder.A
                val anchor = controlView.e0
                // The binding position picks the action. Positions 0 and 1 show H or K anchored at
                // e0, and any other position dismisses M, including NO_POSITION (-1) when the
                // holder is not bound.
                when (position) {
                    0 -> controlView.e(controlView.H, anchor)
                    1 -> controlView.e(controlView.K, anchor)
                    else -> controlView.M.dismiss()
                }
                return
            }

            24 -> {
                // Clears text track overrides and ignores all but forced text selections
                val host = (target as g3.e_2).d
                val player = host.L0
                // This uses the same guard and builder copy as kind 22, but it sets type 3 and v
                // instead and changes no entry of C.c.
                if (player != null && (player as D2.e_2).b1(29)) {
                    val parameters = (host.L0 as E_2).I1()
                    val currentPlayer = host.L0
                    val builder = t2.h_2(parameters)
                    builder.a(3)
                    builder.v = -3
                    val updated = i_2(builder)
                    (currentPlayer as E_2).U1(updated)
                    host.M.dismiss()
                    return
                }
                return
            }

            25 -> {
                val layoutManager = target as t_2
                // g() runs on every click, and then the view id picks whether q or r starts; any
                // other id only gets g(). The view must be non-null here, or !! throws.
                layoutManager.g()
                if (view!!.getId() == 2131362659) {
                    layoutManager.q.start()
                    return
                }
                if (view.getId() == 2131362658) {
                    layoutManager.r.start()
                    return
                }
                return
            }
        }
    }
}
