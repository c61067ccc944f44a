package headers

import app.core.TaskDispatcher
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs

/**
 * Builds the headers every backend request carries: JSON accepted, the language, the application
 * key, the device id when known and the session token when signed in. The content type comes from
 * each request's body (JSON, or a multipart form). One shared instance, reached
 * as INSTANCE, instance, shared or headers.
 */
class ApiHeaders private constructor() {

    fun getHeaders(): HashMap<String, String> {
        val headers = getDefaultHeaders()
        val token = SessionPrefs.getInstance().token
        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }

    /** Without the session token. */
    fun getDefaultHeaders(): HashMap<String, String> {
        val headers = getHeadersWithoutMerchant()
        val applicationKey = applicationKey()
        if (!applicationKey.isNullOrEmpty()) {
            headers["Application-Key"] = applicationKey
        }
        return headers
    }

    /** Without the application key. */
    fun getHeadersWithoutMerchant(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        val language = LocaleHelper.getInstance().language
        if (!language.isNullOrEmpty()) {
            headers["Accept-Language"] = language
        }
        val deviceId = SessionPrefs.getInstance().deviceId
        if (!deviceId.isNullOrEmpty()) {
            headers["Device-Id"] = deviceId
        }
        val token = SessionPrefs.getInstance().token
        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }

    fun getAuthorizedHeaders(): HashMap<String, String> = getHeaders()

    fun build(): HashMap<String, String> = getHeaders()

    fun buildHeaders(): HashMap<String, String> = getHeaders()

    fun headers(): HashMap<String, String> = getHeaders()

    /** The same headers, for callers that read them as a property. */
    val headers: HashMap<String, String>
        @JvmName("headersMap") get() = getHeaders()

    fun create(): HashMap<String, String> = getHeaders()

    companion object {
        @JvmField
        val INSTANCE = ApiHeaders()

        @JvmField
        val instance = INSTANCE

        @JvmField
        val shared = INSTANCE

        @JvmField
        val headers = INSTANCE

        fun getHeaders(): HashMap<String, String> = INSTANCE.getHeaders()

        fun headers(): HashMap<String, String> = INSTANCE.getHeaders()

        /**
         * The application the requests name: the key the open session was launched with
         * (TaskDispatcher.launchSession: the chosen country's application key, or the chosen brand's
         * concept key), else the saved application's (AppPreferences.getApplicationKey).
         */
        @JvmStatic
        fun applicationKey(): String? = TaskDispatcher.instance?.secondary as String? ?: AppPreferences.getInstance().applicationKey

        /** The session token, or "" when signed out. */
        @JvmStatic
        fun authToken(): String = SessionPrefs.getInstance().token ?: ""

        /** prefix + number + suffix, e.g. ("Cache size ", 3, " is invalid"). */
        @JvmStatic
        fun wrapNumber(number: Number, prefix: String, suffix: String): String = prefix + number + suffix
    }
}
