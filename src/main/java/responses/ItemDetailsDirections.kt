package responses

import android.util.Log
import org.json.JSONObject

/**
 * Sees every JSON response that the raw-body callbacks (Dispatcher's retrofit callback,
 * CallbackHub.onResponse) deliver, just before their ApiCallback gets it.
 */
object ItemDetailsDirections {

    /** Records the response at debug level; the object itself is passed on unchanged. */
    @JvmStatic
    fun process(response: JSONObject) {
        if (Log.isLoggable("ApiResponse", Log.DEBUG)) {
            Log.d("ApiResponse", response.toString())
        }
    }
}
