/*
 * Handles clicks on PaymentActivity controls according to the action code fixed at construction: 0
 * and 1 open the schedule panel, 2 toggles the mukafaa selection, 3 selects cash, and any other
 * code places the order. Placing an order requires a chosen payment type unless redeemed points
 * cover the total. It then either submits a quote for the current UTC time or validates the
 * scheduled time, refreshing the nearest store before either step. Checkout tracking and
 * remote-config-driven event logging follow in both cases.
 */
package app.payment.handler

import android.view.View
import android.widget.Toast
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.PaymentType
import providers.GsonProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.facebook.UserEventLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PaymentButtonListener(private val activity: PaymentActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (action) {
            0 -> {
                activity.showSchedulePanel()
            }

            1 -> {
                activity.showSchedulePanel()
            }

            // The toggle is ignored while a loyalty transaction exists; otherwise the saved
            // payment type is reset to NONE and the flipped selection state is applied.
            2 -> if (!activity.presenter.hasLoyaltyTransaction()) {
                AppPreferences.getInstance().saveOrderPayment(PaymentType.NONE)
                activity.mukafaaReady = !activity.mukafaaReady
                activity.setMukafaaSelected(activity.mukafaaReady, true)
            }

            3 -> {
                activity.selectCashPayment()
            }

            else -> {
                // Points that fully cover the order skip the payment check: redeemedPoints 500
                // with grossTotal 0 proceeds even with type NONE, while redeemedPoints 0 with type
                // NONE shows the toast.
                if (!(activity.presenter.redeemedPoints > 0 && activity.presenter.grossTotal <= 0)
                    &&
                    AppPreferences.getInstance().orderPayment == PaymentType.NONE
                ) {
                    Toast.makeText(
                        activity,
                        AppPreferences.getInstance()
                            .translate("select_payment_method"),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (!activity.isScheduled) {
                        activity.showLoadingDialog()
                        val removeFindThis2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                        // The current time is formatted in GMT+0 on a 24-hour clock with minute
                        // precision, so 2:05 PM UTC becomes 14:05.
                        removeFindThis2.timeZone = TimeZone.getTimeZone("GMT+0")

                        activity.presenter.refreshNearestStore()
                        activity.presenter.submitOrderQuote(removeFindThis2.format(Date()), false)
                    } else {
                        try {
                            activity.showLoadingDialog()
                            val calendar1 = Calendar.getInstance()

                            val removeFindThis3 = SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH)
                            val finalCal = Calendar.getInstance()
                            // scheduleDay must hold the yyyy-MM-dd part and scheduleDate the
                            // 12-hour time with AM/PM, such as 3:30 PM. The text is parsed in the
                            // device time zone, while calendar1 holds the current time.
                            finalCal.time = removeFindThis3.parse(activity.scheduleDay + " " + activity.scheduleDate)

                            activity.presenter.refreshNearestStore()
                            activity.presenter.validateScheduledTime(calendar1, finalCal, false)
                        } catch (e: ParseException) {
                            e.printStackTrace()

                            val defaultScheduleDeliveryTime = AppPreferences.getInstance().concept.defaultScheduleDeliveryTime
                            // A configured delay of 0 falls back to 1, so the notice reads 1 min;
                            // a value of 30 gives 30 min.
                            val minTime = if (defaultScheduleDeliveryTime != 0) defaultScheduleDeliveryTime else 1
                            activity.showNotice(AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", "" + minTime))
                            activity.dismissDialogs()
                        }
                    }

                    // This block runs after both branches, including after a parse failure, and
                    // any exception from tracking is only printed.
                    try{
                        GsonProvider.trackCheckout(activity, activity.presenter.cartItems, activity.currentTotal)
                        val paymentMethod = AppPreferences.getInstance().orderPayment.value
                        val appExecutors = FirebaseRemoteConfig.getInstance()

                        appExecutors.fetchAndActivate().addOnCompleteListener(
                            UserEventLogger(
                                appExecutors,
                                activity,
                                paymentMethod,
                                1
                            ) as com.google.android.gms.tasks.OnCompleteListener<Boolean>
                        )
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}
