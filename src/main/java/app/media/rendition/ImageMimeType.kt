package app.media.rendition

/** MIME types of the rendition formats. */
enum class ImageMimeType(val value: String) {
    IMAGE_WEBP("image/webp"), IMAGE_GIF("image/gif"), IMAGE_MP4("video/mp4");
}
