/*
 * Carries the notification id between screens as a Bundle entry under the notificationId key,
 * written by toBundle and read back by fromBundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the notification detail screen: the id of the notification to load.
 */
class NotificationFragmentArgs(val notificationId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("notificationId", notificationId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
            bundle.classLoader = NotificationFragmentArgs::class.java.classLoader
            // fromBundle throws IllegalArgumentException when the key is absent or null, since the
            // argument has no default.
            val notificationId = bundle.getString("notificationId")
                ?: throw IllegalArgumentException("Argument \"notificationId\" is missing and does not have an android:defaultValue")
            return NotificationFragmentArgs(notificationId)
        }
    }
}
