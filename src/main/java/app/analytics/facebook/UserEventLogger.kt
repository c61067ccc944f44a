/*
 * Logs account and payment Facebook app events after an awaited Boolean task completes, using one
 * free-text argument whose meaning depends on the variant. Each branch checks the remote config
 * flag and then builds its own bundle. Only the registration branch adds a currency and a value.
 */
package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Variant 0: registration (text is the registration method), 1: payment info (text is the payment type),
// otherwise sign-in (text is the customer id).
class UserEventLogger(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val text: String?, private val variant: Int) : OnCompleteListener<Boolean> {

    override fun onComplete(result: Task<Boolean>) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    // Registration carries no monetary value, so the amount is the fixed string
                    // "0".
                    bundle.putString("_valueToSum", "0")
                    bundle.putString("fb_registration_method", text)
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration", bundle)
                }
            }
            // Variant 1 is payment info, and any variant other than 0 or 1 falls through to the
            // sign-in branch below.
            1 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    // A null text goes into the bundle as is, both here and in the registration
                    // branch.
                    bundle.putString("payment_type", text)
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_payment_info", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    // Only the sign-in branch replaces a null text, sending an empty customer id
                    // instead.
                    bundle.putString("customer_id", text ?: "")
                    AppEventsLogger.newLogger(context).logEvent("fb_sign_in", bundle)
                }
            }
        }
    }
}
