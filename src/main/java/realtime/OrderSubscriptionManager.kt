package realtime

import com.quadadex.utils.helper.AppPreferences
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.types.AblyException

/**
 * The app's one realtime connection: screens subscribe a listener to a named channel (order
 * status, driver assignment and location, loyalty redemptions) and get each message on it.
 */
class OrderSubscriptionManager {

    /** The realtime client, made on first use with the application key. */
    var client: AblyRealtime? = null

    private fun connectedClient(): AblyRealtime? {
        if (client == null) {
            try {
                client = AblyRealtime(AppPreferences.getInstance().getAppKey())
            } catch (e: AblyException) {
                e.printStackTrace()
            }
        }
        return client
    }

    /** Delivers every message of the channel [name] to [listener]. */
    fun subscribe(listener: (Any?) -> Unit, name: String) {
        try {
            connectedClient()?.channels?.get(name)?.subscribe(Channel.MessageListener { listener(it) })
        } catch (e: AblyException) {
            e.printStackTrace()
        }
    }

    /** Same as [subscribe]. */
    fun enqueue(listener: (Any?) -> Unit, name: String) = subscribe(listener, name)

    /** Closes the connection and its channels; the next subscription connects again. */
    fun release() {
        client?.close()
        client = null
    }

    companion object {
        private var instance: OrderSubscriptionManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OrderSubscriptionManager {
            if (instance == null) {
                instance = OrderSubscriptionManager()
            }
            return instance!!
        }
    }
}
