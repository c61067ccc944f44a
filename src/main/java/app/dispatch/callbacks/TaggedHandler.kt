/*
 * Routes callbacks from activity results, a permission request and an RxJava stream to one of
 * several screens, choosing the branch by the kind fixed at construction. Each branch casts the
 * incoming value and the stored target to the types it expects, then updates that target or the
 * AppPreferences and SessionPrefs singletons. The activity-result branches cover a result screen
 * finishing, an SMS message read for an OTP code, the location permission, a card payment outcome
 * and a profile reload. Nothing is kept between calls, and kind and target never change after
 * construction.
 */
package app.dispatch.callbacks

import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.GuestFragment
import com.quadadex.main.MainActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.AddressActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.util.Severity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.MenuItem
import helpers.ActivityHelper
import app.auth.otp.ActivityActionHandler as ScreenEvent
import io.reactivex.functions.Consumer as ValueSink
import logging.Logger
import reporting.OrderLogger
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultData
import screens.ResultFragment
import helpers.ModifierHelper as PrefsWriter
import java.util.regex.Pattern

class TaggedHandler : ResultCallback<Any?>, ValueSink<Any?> {

    /**
     * Selects the branch that handles each value; it must be paired with a target of the type that
     * branch casts to, or the cast throws ClassCastException.
     */
    val kind: Int
    /**
     * Cast per branch to the screen or presenter that the branch updates.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Every kind takes the else branch: obj must be a MenuItem and target an OrderStorePresenter,
     * and the item is stored in the presenter's addressCache under its id.
     */
    override fun accept(obj: Any?) {
        when (this.kind) {
            else -> {
                val item = obj as MenuItem
                (target as OrderStorePresenter).addressCache.put(item.getId(), item)
            }
        }
    }

    override fun onActivityResult(obj: Any?) {
        when (this.kind) {
            // A result code of -1 is the platform's RESULT_OK; any other code leaves the fragment
            // untouched.
            13 -> {
                val result = obj as ResultData
                val fragment = target as ResultFragment
                if (result.resultCode == -1) {
                    fragment.getActivity()?.let {
                        // The safe cast passes null when the hosting activity is not a
                        // MainActivity.
                        ActivityHelper.withActivity(
                            it as? MainActivity,
                            ScreenEvent(1, 13)
                        )
                    }
                    fragment.completed = true
                    fragment.finishFlow()
                }
            }
            19 -> {
                val result = obj as ResultData?
                val authFragment = target as AuthFragment
                val data = result?.data
                if (data != null) {
                    try {
                        val message =
                            data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                        if (message != null) {
                            // Builds a whole-word pattern of exactly the configured OTP length;
                            // with a length of 4 it is \b\d{4}\b, so in "Code 1234 ref 56789" only
                            // 1234 matches.
                            val matcher = Pattern.compile(
                                String.format(
                                    "\\b\\d{%s}\\b",
                                    AppPreferences.getInstance().getSettings().getOtpLength().toString()
                                )
                            ).matcher(message)
                            var otp = ""
                            // Each match overwrites the previous one, so the last matching number
                            // wins; with no match otp stays empty and the dialog still receives
                            // the empty string.
                            while (matcher.find()) {
                                otp = matcher.group(0)!!
                            }
                            authFragment.verifyCodeDialog?.setCodeText(otp)
                        }
                    } catch (e: Exception) {
                        // A failure while reading or parsing the message is only printed, and the
                        // code field is not updated.
                        e.printStackTrace()
                    }
                }
            }
            // Same SMS parsing as kind 19, but the code goes to the GuestFragment's dialog.
            20 -> {
                val result = obj as ResultData?
                val guestFragment = target as GuestFragment
                val data = result?.data
                if (data != null) {
                    try {
                        val message =
                            data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                        if (message != null) {
                            val matcher = Pattern.compile(
                                String.format(
                                    "\\b\\d{%s}\\b",
                                    AppPreferences.getInstance().getSettings().getOtpLength().toString()
                                )
                            ).matcher(message)
                            var otp = ""
                            while (matcher.find()) {
                                otp = matcher.group(0)!!
                            }
                            guestFragment.verifyCodeDialog?.setCodeText(otp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            21 -> {
                // Here obj is a permission grant flag rather than an ActivityResult; the stored
                // denial flag follows it, and location settings are requested only when it is
                // granted.
                val granted = obj as Boolean
                val activity = target as AddressActivity
                if (granted) {
                    AppPreferences.getInstance().setLocationDenied(false)
                    activity.requestLocationSettings()
                } else {
                    AppPreferences.getInstance().setLocationDenied(true)
                }
            }
            22 -> {
                val result = obj as ResultData
                val paymentActivity = target as PaymentActivity
                // The stored payment menu items are cleared before the result is examined, so
                // every outcome, including a cancelled one, discards them.
                PrefsWriter.putString(AppPreferences.getInstance().sharedPreferences, "beldedorPaymentMenuItems", "")

                // Any code other than RESULT_OK marks the payment failed and stops.
                if (result.resultCode != -1) {
                    paymentActivity.mukafaaFailed = true
                    return
                }

                val data = result.data
                // A RESULT_OK result lacking either extra returns without confirming and without
                // setting the failure flag.
                if (data == null || !data.hasExtra("beldedor_id") || !data.hasExtra("beldedor_status")) {
                    return
                }

                // Success needs an id that is neither failed nor cancelled and a status that is
                // not failed, all ignoring case; for id ABC and status FAILED the else branch
                // runs.
                if (!data.getStringExtra("beldedor_id")!!.equals("failed", ignoreCase = true) &&
                    !data.getStringExtra("beldedor_id")!!.equals("cancelled", ignoreCase = true) &&
                    !data.getStringExtra("beldedor_status")!!.equals("failed", ignoreCase = true)
                ) {
                    paymentActivity.presenter.confirmCharge(data.getStringExtra("beldedor_id"), true)
                } else {
                    val beldedorStatus = data.getStringExtra("beldedor_status")
                    val orderId = data.getStringExtra("order_id")
                    // Logging is skipped for a null order id or status and for a status of exactly
                    // cancelled, matched case-sensitively here, but the failure flag is set either
                    // way.
                    if (orderId != null && beldedorStatus != null && beldedorStatus != "cancelled") {
                        Logger.log(Severity.ERROR, "Acme - Order ID: $orderId -> ${paymentActivity.presenter.paymentGatewayName()} Card Payment Failed (Reason: Beldedor $beldedorStatus)")
                        OrderLogger.log(
                            Severity.ERROR, orderId, paymentActivity.presenter.paymentGatewayName(),
                            "Card Payment Failed (Reason: Beldedor $beldedorStatus)"
                        )
                    }
                    paymentActivity.mukafaaFailed = true
                }
            }
            else -> {
                // Fallback for all other kinds: the profile is reloaded only on RESULT_OK and only
                // when the session holds a customer.
                val result = obj as ResultData
                val mainActivity = target as MainActivity
                if (result.resultCode == -1 && SessionPrefs.getInstance().hasCustomer()) {
                    mainActivity.reloadProfile()
                }
            }
        }
    }

}
