/*
 * Fetches and activates the runner's remote config, then logs a select_promotion event with the
 * promotion's id, name and items, but only if facebook_event_enabled is true.
 */
package tracking

import android.content.Context
import android.os.Bundle
import background.TaskRunner
import com.facebook.appevents.AppEventsLogger
import org.json.JSONArray

/**
 * Logs the chosen promotion to Facebook (with the cart's items) when the remote config has
 * Facebook events on.
 */
class PromotionEventTask(
    private val taskRunner: TaskRunner,
    private val context: Context,
    private val promotionId: String?,
    private val promotionName: String?,
    private val menuItems: List<*>
) : Runnable {
    override fun run() {
        val config = taskRunner.config
        // The listener runs after success or failure alike, so a failed fetch reads the flag from
        // earlier-activated or default values.
        config.fetchAndActivate().addOnCompleteListener {
            if (config.getBoolean("facebook_event_enabled")) {
                val bundle = Bundle()
                bundle.putString("promotion_id", promotionId)
                bundle.putString("promotion_name", promotionName)
                // fb_content holds the whole item list as one JSON array string.
                bundle.putString("fb_content", JSONArray(menuItems).toString())
                AppEventsLogger.newLogger(context).logEvent("select_promotion", bundle)
            }
        }
    }
}
