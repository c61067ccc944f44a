package com.quadadex.util.hmac

import O3.c_2
import Ze.A_2
import Ze.D_2
import Ze.F_2
import Ze.r_2
import Ze.s_2
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import ef.f_2
import nf.g_2
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HmacHeaderInterceptor : s_2 {

    override fun intercept(chain: r_2): F_2 {
        val realChain = chain as f_2
        val originalRequest = realChain.e

        // A request whose "noHmac" header equals "true" is sent unsigned; the value is read from
        // the original request before the builder is changed.
        val shouldSkipHmac = originalRequest.c.d("noHmac") == "true"

        val requestBuilder = originalRequest.a()
        (requestBuilder.A as c_2).e(NO_HMAC)

        if (!shouldSkipHmac && isEndpointHmacProtected(originalRequest)) {
            // Formatting and then parsing drops the milliseconds, so 12345678 ms becomes "12345"
            // whole seconds.
            val currentTimeStamp = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.let { sdf ->
                    sdf.parse(sdf.format(Date()))?.time?.div(1000)?.toString() ?: ""
                }
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

            val bodyString = bodyToString(originalRequest.d)
            val key = if (AppUtils.isMultiCountryEnabled() && AppPreferences.getInstance().country != null) {
                AppPreferences.getInstance().country.applicationKey
            } else {
                "APPLICATION_KEY_PLACEHOLDER"
            }

            // Spaces are stripped from the whole value, including any inside the key.
            val signature = "$currentTimeStamp|$key|${HmacUtil.encrypt(bodyString)}".trim().replace(" ", "")

            requestBuilder.j(HEADER_SIGNATURE, signature)
        }

        val actualRequest = requestBuilder.o()
        return realChain.b(actualRequest)
    }

    private fun bodyToString(request: D_2?): String = try {
        val buffer = g_2()
        request?.c(buffer)
        buffer.V()
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }

    private fun isEndpointHmacProtected(request: A_2): Boolean {
        val method = request.b
        val path = request.a.i().path
        val hmacProtectedEndpoints =
            AppPreferences.getInstance().application?.attributes?.hmacEndpoints ?: emptyList()

        // Method and path must both match, ignoring case; with no configured endpoints nothing is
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
