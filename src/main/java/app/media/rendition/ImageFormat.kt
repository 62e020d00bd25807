/*
 * Image formats, each paired with a MIME type and a file extension.
 */
package app.media.rendition

enum class ImageFormat(val mimeType: String, val extension: String) {
    WEBP(ImageMimeType.IMAGE_WEBP.value, "webp"), GIF(ImageMimeType.IMAGE_GIF.value, "gif"), MP4(ImageMimeType.IMAGE_MP4.value, "mp4");
}
