/*
 * Sends each request to the network unchanged; if that call throws IOException, it logs a warning
 * and repeats the request with FORCE_CACHE, so a stored response can be returned instead.
 */
package app.media

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.CacheControl
import logging.Logger
import java.io.IOException

class CacheFallbackInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestChain = chain.request()
        val builder = requestChain.newBuilder()
        return try {
            val networkRequest =
                builder.build()

            chain.proceed(networkRequest)
        } catch (ex: IOException) {
            Logger.instance.logWarning("Error on network call. Fallback to cache if present.")
            // The retry reuses the first builder, so it keeps the original URL and headers.
            val cacheRequest = builder
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()

            chain.proceed(cacheRequest)
        }
    }
}
