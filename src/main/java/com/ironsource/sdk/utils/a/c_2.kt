/*
 * Turns a string into a Drawable. An https URL is decoded from the stream that connectionFactory
 * returns, and any other string is read as a local file path. Method a catches every exception and
 * returns it as a failed Result. Method b lets stream exceptions reach its caller.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File
import java.io.IOException

class c_2(
    private val connectionFactory: a_2 = pa.a_2.a
) : d_2 {
    override fun a(url: String): Result<Drawable> =
        try {
            // Only https qualifies, so a plain http URL goes to the file branch.
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (file.exists()) {
                    // createFromPath returns null when decoding fails, and that null becomes an
                    // exception, which the catch below turns into a failure.
                    Result.success(Drawable.createFromPath(file.path) ?: throw Exception("failed to create a drawable"))
                } else {
                    Result.failure(Exception("file does not exists"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    @Throws(IOException::class)
    fun b(s: String): Result<Drawable> =
        connectionFactory.a(s).use {
            // The source name is the URL's last path segment, for example logo.png.
            Drawable.createFromStream(it, File(s).name)
        }?.let {
            kotlin.Result.success(it)
        } ?: Result.failure(Exception("failed to create a drawable"))
}
