/*
 * Computes width-to-height ratios for Giphy media. It takes the first rendition present in a fixed
 * preference order and falls back to 16:9 when none exists.
 */
package app.media2

import com.giphy.sdk.core.models.Asset
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media

fun assetAspectRatio(asset: Asset): Float {
  // Float division, so a height of zero gives Infinity or NaN instead of throwing.
  return asset.width.toFloat() / asset.height
}

fun imageAspectRatio(image: Image): Float {
  return image.width.toFloat() / image.height
}

fun Media.videoAspectRatio(): Float {
  // The `is` checks skip null renditions. Video sizes are tried first, starting with 360p, and
  // only then the images.
  val someAsset = sequenceOf(
      video?.assets?.size360p,
      video?.assets?.size1080p,
      video?.assets?.size720p,
      video?.assets?.size480p,
      images.original,
      images.preview,
      images.fixedWidth
  ).firstOrNull { it is Asset || it is Image }

  return when (someAsset) {
    is Asset -> assetAspectRatio(someAsset)
    is Image -> imageAspectRatio(someAsset)
    else -> 16f / 9
  }
}
