package tasks

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Runs once the remote config is fetched at the end of onboarding: when the config enables Facebook
 * events, the completed tutorial is logged with the app's name.
 */
class OnboardingTask(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context) : OnCompleteListener<Boolean> {
    override fun onComplete(result: Task<Boolean>) {
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            val bundle = Bundle()
            bundle.putString("app_name", ImageUrlHelper.getAppName(context))
            AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, bundle)
        }
    }
}
