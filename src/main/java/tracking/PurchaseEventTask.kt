package tracking

import android.content.Context
import app.analytics.facebook.PurchaseEvent
import background.TaskRunner
import com.google.android.gms.tasks.OnCompleteListener

/** Logs the purchase to Facebook once the remote config says whether such events are on. */
class PurchaseEventTask(
    private val taskRunner: TaskRunner,
    private val menuItems: ArrayList<*>,
    private val context: Context,
    private val total: Double
) : Runnable {
    override fun run() {
        val config = taskRunner.config
        @Suppress("UNCHECKED_CAST")
        config.fetchAndActivate().addOnCompleteListener(
            PurchaseEvent(config, menuItems, context, total) as OnCompleteListener<Boolean>
        )
    }
}
