/*
 * Passes the stored event name, attribute map, label and numeric value to logEventAttributesMetric
 * on the object it is invoked with. That object must be a BaseActivity, in either mode, or the
 * cast throws ClassCastException.
 */
package app.listeners

import com.quadadex.base.BaseActivity
import java.util.HashMap

/** Logs an attributes-bearing metric event on the host activity. */
internal class AttributesMetricLogger(
    private val eventName: String,
    private val attributes: HashMap<String, String>,
    private val label: String,
    private val value: Double,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(t: Any) {
        when (mode) {
            0 -> ((t as BaseActivity).logEventAttributesMetric(eventName, attributes, label, value))
            else -> (t as BaseActivity).logEventAttributesMetric(eventName, attributes, label, value)
        }
    }
}
