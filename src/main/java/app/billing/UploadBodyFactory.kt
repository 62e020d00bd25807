/*
 * Builds a multipart form part that streams the content at a URI through the context's
 * ContentResolver.
 */
package app.billing

import android.content.Context
import android.net.Uri
import com.ixrito.core.data.network.helpers.InputStreamRequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody

class UploadBodyFactory(private val context: Context) {

    fun createRequestBody(
        uri: Uri,
        mimeType: String?,
        name: String = "uploaded_file",
        contentType: MediaType,
        fileId: Long = -1,
        progressMode: Boolean = false,
        update: (Long, Long) -> Unit = { _, _ -> }
    ): MultipartBody.Part {
        val requestBody = InputStreamRequestBody(contentType, uri, context.contentResolver, fileId, progressMode, update)
        // createFormData takes the field name and then a filename, so mimeType fills the filename
        // slot of the part.
        return MultipartBody.Part.createFormData(name, mimeType, requestBody)
    }
}
