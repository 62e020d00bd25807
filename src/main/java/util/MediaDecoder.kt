package util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

/**
 * Decodes the preview of a picked upload: the image itself, or the first frame of a video.
 */
object MediaDecoder {

    /** Null when the content is not an image or can't be read. */
    fun decodeImage(uri: Uri, contentResolver: ContentResolver): Bitmap? = try {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * The frame and (video path, thumbnail path): the video is copied into the cache and the frame
     * written beside it as JPEG, both for UploadViewModel.deleteVideo to remove. A null frame when
     * the content is no video.
     */
    fun decodeVideoFrame(uri: Uri, context: Context): Pair<Bitmap?, Pair<String?, String?>> {
        val retriever = MediaMetadataRetriever()
        var tempVideo: File? = null
        return try {
            val video = File.createTempFile("upload_", ".video", context.cacheDir)
            tempVideo = video
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(video).use { input.copyTo(it) }
            }
            retriever.setDataSource(video.path)
            val frame = retriever.frameAtTime
            if (frame == null) {
                video.delete()
                return null to (null to null)
            }
            val thumb = File(video.path + ".jpg")
            FileOutputStream(thumb).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            frame to (video.path to thumb.path)
        } catch (e: Exception) {
            Timber.e(e)
            tempVideo?.let { File(it.path + ".jpg").delete() }
            tempVideo?.delete()
            null to (null to null)
        } finally {
            retriever.release()
        }
    }
}
