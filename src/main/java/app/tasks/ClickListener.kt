package app.tasks

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixravel.solosdk.api.models.objects.MenuItem

// Kind 6: the abandoned-cart alert, logged to Facebook with the cart's item ids once the remote
// config is fetched, when "facebook_event_enabled" is on.
class ClickListener(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val cartItems: List<MenuItem>, private val kind: Int) : OnCompleteListener<Boolean> {

    override fun onComplete(result: Task<Boolean>) {
        if (kind == 6 && firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            val bundle = Bundle()
            bundle.putString("app_name", ImageUrlHelper.getAppName(context))
            bundle.putString("fb_content_id", cartItems.map { it.id }.toString())
            bundle.putString("fb_content_type", "product")
            AppEventsLogger.newLogger(context).logEvent("abandoned_cart", bundle)
        }
    }
}
