/*
 * Loads images into SimpleDraweeView instances through Fresco and links local copies of remote
 * images to the remote images' cache keys. load sets the placeholder and failure drawables, then
 * builds a static, progressive request and a controller whose listener passes Fresco events on to
 * an optional LoadCallback. prefetch takes the key that CachedUriResolver yields for a remote URL
 * and evicts that image from the pipeline caches. It then stores the key in cacheKeys under the
 * file's Uri, so a later load of that file Uri resolves to the remote key; the link exists only
 * after prefetch has run.
 */
package app.media

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import logging.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File

object FrescoLoader {
    /**
     * Drawables keyed by resource id, each view getting its own copy; a null lookup is retried on the next
     * load.
     */
    private val drawableCache = mutableMapOf<Int, Drawable?>()

    /**
     * Event mapping: onSuccess runs for each intermediate image, onAnimated gets the final image's
     * animatable, onFailure runs when the final image fails, and onRelease runs when an
     * intermediate image fails.
     */
    abstract class LoadCallback {
        fun onRelease() {}
        open fun onSuccess() {}
        abstract fun onFailure()
        abstract fun onAnimated(animatable: Animatable?)
    }

    /**
     * A value of -1 for failureRes or placeholderRes means none. A placeholder drawable wins over
     * placeholderRes. A failureRes of -1 leaves any failure image already set on the hierarchy in
     * place.
     */
    fun load(
            uri: Uri?,
            view: SimpleDraweeView,
            @DrawableRes failureRes: Int = -1,
            @DrawableRes placeholderRes: Int = -1,
            placeholder: Drawable? = null,
            callback: LoadCallback? = null,
            lowResUri: Uri? = null,
            prio: Priority = Priority.MEDIUM,
            cacheChoice: ImageRequest.CacheChoice = ImageRequest.CacheChoice.DEFAULT
    ) {
        // Set placeholder
        if (placeholder != null)
                view.hierarchy.setPlaceholderImage(placeholder)
        else if (placeholderRes == -1)
                view.hierarchy.setPlaceholderImage(null)
        else {
            if (drawableCache[placeholderRes] == null)
                    drawableCache[placeholderRes] = ContextCompat.getDrawable(view.context, placeholderRes)
            // Each view gets a new drawable from the cached constant state, so views don't share
            // drawable state; without a constant state, a fresh drawable is loaded.
            view.hierarchy.setPlaceholderImage(drawableCache[placeholderRes]?.constantState?.newDrawable(view.resources)
                    ?: ContextCompat.getDrawable(view.context, placeholderRes))
        }

        // Set failure image
        if (failureRes != -1) {
            if (drawableCache[failureRes] == null)
                    drawableCache[failureRes] = ContextCompat.getDrawable(view.context, failureRes)
            view.hierarchy.setFailureImage(drawableCache[failureRes]?.constantState?.newDrawable(view.resources)
                    ?: ContextCompat.getDrawable(view.context, failureRes), ScalingUtils.ScaleType.CENTER_CROP)
        }

        val builder: ImageRequestBuilder

        // If the builder can't be created, the error is logged and the view keeps its previous
        // controller along with the images set above.
        try {
            builder = ImageRequestBuilder.newBuilderWithSource(uri)
        } catch (ex: Exception) {
            Logger.instance.logError(ex)
            return
        }


        val options = ImageDecodeOptions.newBuilder()
        options.setForceStaticImage(true)
        builder.setImageDecodeOptions(options.build())
        builder.setRequestPriority(prio)
        builder.setCacheChoice(cacheChoice)
        // Progressive rendering can produce several intermediate images, so onSuccess may be
        // called more than once before the final image.
        builder.setProgressiveRenderingEnabled(true)

        val controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setOldController(view.controller)
                .setImageRequest(builder.build())
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onRelease(id: String?) {
                        super.onRelease(id)
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        callback?.onFailure()
                        if (failureRes != -1) view.setActualImageResource(failureRes)
                    }

                    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                        super.onIntermediateImageFailed(id, throwable)
                        callback?.onRelease()
                    }

                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        callback?.onAnimated(animatable)
                    }

                    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        callback?.onSuccess()
                    }
                })
        if (lowResUri != null) {
            controllerBuilder.setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(lowResUri).build())
        }
        view.controller = controllerBuilder.build()
    }

    fun prefetch(fullUrl: String, file: File) {
        // An empty fullUrl makes fromUri return null, so the !! below throws.
        val imageRequest = ImageRequest.fromUri(fullUrl)

        // Get the Object that can be use to extract the cache key from an undecoded image
        val cacheKeyFactory = CachedUriResolver
        // Get the CacheKey for the ImageRequest
        val cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest!!, null)

        val uri = Uri.parse(cacheKey.uriString)
        val imagePipeline = Fresco.getImagePipeline()
        // The image is first evicted by the key's Uri; after that, entries equal to the exact key
        // are removed from the bitmap and encoded memory caches.
        imagePipeline.evictFromMemoryCache(uri)
        imagePipeline.evictFromDiskCache(uri)
        imagePipeline.evictFromCache(uri)

        Fresco.getImagePipelineFactory().bitmapMemoryCache.removeAll { it == cacheKey }
        Fresco.getImagePipelineFactory().encodedMemoryCache.removeAll { it == cacheKey }

        val uriFile = Uri.fromFile(file)

        cacheKeys[uriFile] = cacheKey
    }
}
