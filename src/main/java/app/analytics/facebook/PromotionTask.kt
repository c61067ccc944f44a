package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.tasks.Task
import org.json.JSONArray

/**
 * Shared callback with two uses: as a completion listener it logs a select-promotion event
 * (remote config, context, promotion id, promotion name, menu items); as a continuation it
 * runs a remote config fetch (fetch handler, installation id task, auth token task, date, headers).
 */
class PromotionTask(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?) : OnCompleteListener<Any?> {

    /**
     * The fields are read by position. This path needs (remote config, context, promotion id,
     * promotion name, menu items). Any other types, or a null id or name, make these casts throw.
     */
    override fun onComplete(result: Task<Any?>) {
        val firebaseRemoteConfig = first as FirebaseRemoteConfig
        val context = second as Context
        val promotionId = third as String
        val promotionName = fourth as String
        val menuItems = fifth as List<*>
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            val bundle = Bundle()
            bundle.putString("app_name", ImageUrlHelper.getAppName(context))
            bundle.putString("promotion_id", promotionId)
            bundle.putString("promotion_name", promotionName)
            bundle.putString("fb_content", JSONArray(menuItems).toString())
            AppEventsLogger.newLogger(context).logEvent("fb_select_promotion", bundle)
        }
    }
}
