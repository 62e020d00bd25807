/*
 * Sends the content behind a content Uri as an OkHttp request body and reports upload progress
 * through the update callback. contentLength uses the length given at construction and, only when
 * that is negative, opens the Uri once to measure it. writeTo reads the whole stream into memory,
 * then writes it to the sink in 16400-byte slices, flushing after each one. Any Exception while
 * writing is logged and rethrown as an IOException.
 */
package com.ixrito.core.data.network.helpers

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import timber.log.Timber
import okio.BufferedSink

class InputStreamRequestBody(
    private val contentType: MediaType,
    private val uri: Uri,
    private val contentResolver: ContentResolver,
    private var availableBytes: Long,
    private val activateTracking: Boolean,
    private val update: (Long, Long) -> Unit
) : RequestBody() {

    private var bytesTransmitted: Long = 0

    /**
     * Overwrites availableBytes with the stream's available() estimate; if opening throws or
     * yields null, the earlier value is kept and returned.
     */
    private fun updateBytesAvailable(): Long {
        try {
            contentResolver.openInputStream(uri)?.let {
                availableBytes = it.available().toLong()
                it.close()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return availableBytes
    }

    override fun contentLength(): Long {
        if (availableBytes < 0) {
            updateBytesAvailable()
        }
        return availableBytes
    }

    override fun contentType(): MediaType? = contentType

    override fun writeTo(sink: BufferedSink) {
        var inputStream: InputStream? = null
        // Reports zero progress once before reading, even when activateTracking is false.
        update(availableBytes, 0)

        try {
            inputStream = contentResolver.openInputStream(uri)
            inputStream?.let {
                val buffer = it.readBytes()
                buffer?.let {
                    var transmitted = 0L
                    // Write the content in chunks of 16400 bytes, reporting progress after each chunk
                    for (i in 0 until buffer.size.toLong() step 16400L) {
                        // The last slice takes whatever remains: for 40000 bytes the offsets are
                        // 0, 16400 and 32800, and the final slice is 7200 bytes.
                        val length = if (i + 16400 >= buffer.size) {
                            buffer.size - i
                        } else {
                            16400L
                        }
                        sink.write(
                            source = buffer,
                            offset = i.toInt(),
                            byteCount = length.toInt()
                        )
                        sink.flush()
                        transmitted += length
                        bytesTransmitted = transmitted
                        if (activateTracking) {
                            update(availableBytes, transmitted)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Wrapping means a failure of any Exception type reaches the caller as an IOException.
            throw e as? IOException ?: IOException(e)
        } finally {
            inputStream?.close()
        }
    }
}
