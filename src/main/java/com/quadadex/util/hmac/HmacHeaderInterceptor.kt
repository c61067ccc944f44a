/*
 * Adds an HMAC signature header to outgoing requests whose method and path match an endpoint list
 * held in app preferences, unless the request carries the opt-out header. The opt-out header is
 * removed before every request goes on, whether it is signed or not. The signature joins a UTC
 * timestamp in seconds, an application key and HmacUtil's digest of the request body.
 */
package com.quadadex.util.hmac

import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HmacHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val originalRequest = realChain.request()

        val shouldSkipHmac = originalRequest.header("noHmac") == "true"

        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.removeHeader(NO_HMAC)

        if (!shouldSkipHmac && isEndpointHmacProtected(originalRequest)) {
            // Formatting to whole seconds and then parsing back drops the milliseconds, so a clock
            // of 12345678 ms yields the string "12345".
            val currentTimeStamp = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.let { sdf ->
                    sdf.parse(sdf.format(Date()))?.time?.div(1000)?.toString() ?: ""
                }
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

            val bodyString = bodyToString(originalRequest.body)
            val key = if (AppUtils.isMultiCountryEnabled() && AppPreferences.getInstance().country != null) {
                AppPreferences.getInstance().country.applicationKey
            } else {
                "APPLICATION_KEY_PLACEHOLDER"
            }

            // Spaces are stripped from the whole joined string, including any inside the key.
            val signature = "$currentTimeStamp|$key|${HmacUtil.encrypt(bodyString)}".trim().replace(" ", "")

            requestBuilder.header(HEADER_SIGNATURE, signature)
        }

        val actualRequest = requestBuilder.build()
        return realChain.proceed(actualRequest)
    }

    /**
     * A null body writes nothing into the buffer, so a missing body, or one whose write fails with
     * IOException, is signed as an empty string.
     */
    private fun bodyToString(request: RequestBody?): String = try {
        val buffer = Buffer()
        request?.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }

    private fun isEndpointHmacProtected(request: Request): Boolean {
        val method = request.method
        val path = request.url.toUrl().path
        val hmacProtectedEndpoints =
            AppPreferences.getInstance().application?.attributes?.hmacEndpoints ?: emptyList()

        // Matching is exact on the URL path, which excludes the query, and ignores case for both
        // method and path; missing application attributes give an empty list, so nothing is
        // signed.
        return hmacProtectedEndpoints.any {
            method.equals(it.method, ignoreCase = true) && path.equals(it.path, ignoreCase = true)
        }
    }

    companion object {
        const val HEADER_SIGNATURE = "X-FO-Signature"
        private const val NO_HMAC = "noHmac"
    }
}
