/*
 * Holds the cacheKeys map that FrescoLoader.prefetch fills and CachedUriResolver reads, and
 * downloads bitmaps over HttpURLConnection on the IO dispatcher. getBitmap blocks its caller with
 * runBlocking and returns null for null or empty input, while getBitmapAsync suspends instead.
 * downloadBitmap logs any exception and returns null.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import logging.Logger
import com.facebook.cache.common.CacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

val cacheKeys = mutableMapOf<Uri, CacheKey>()

fun getBitmap(urlString: String?): Bitmap? =
        if (urlString.isNullOrEmpty())
            null
        else
            runBlocking(Dispatchers.IO) {
                downloadBitmap(urlString)
            }

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun getBitmapAsync(urlString: String?): Bitmap? = withContext(Dispatchers.IO) {
    // A null URL becomes an empty string, which URL() rejects, so the error is logged and null is
    // returned.
    downloadBitmap(urlString ?: "")
}

fun downloadBitmap(src: String): Bitmap? {
    return try {
        val url = URL(src)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { input ->
                BitmapFactory.decodeStream(input)
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        Logger.instance.logError(e)
        null
    }
}
