// Stand-in for the Giphy SDK's core models (com.giphy.sdk:ui is not served): a GIF's renditions and video
// assets, with the fields the app reads. The stand-in picker never selects one.
package com.giphy.sdk.core.models

class Media(val id: String, val images: Images, val video: Video? = null)

class Images(
    val original: Image? = null,
    val preview: Image? = null,
    val fixedWidth: Image? = null,
    val downsizedMedium: Image? = null,
    val downsizedLarge: Image? = null,
)

class Image(val width: Int, val height: Int, val gifUrl: String?)

class Video(val assets: VideoAssets?)

class VideoAssets(val size360p: Asset?, val size480p: Asset?, val size720p: Asset?, val size1080p: Asset?)

class Asset(val width: Int, val height: Int, val url: String?)
