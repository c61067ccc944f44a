package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every answer as cacheable for maxAgeSeconds (0: a stored answer must be revalidated before
 * it is reused), whatever the backend sent.
 */
class CacheInterceptor(private val maxAgeSeconds: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$maxAgeSeconds")
            .build()
    }
}
