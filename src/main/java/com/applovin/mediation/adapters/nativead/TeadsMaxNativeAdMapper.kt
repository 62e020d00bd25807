/*
 * Converts a Teads NativeAd into a MAX native ad and reports the outcome to a
 * MaxNativeAdAdapterListener. Creating the object starts the whole flow: the init block fills a
 * MaxNativeAd.Builder on the calling thread with the text fields, a MediaView bound to the main
 * image or the video, and an AdChoices view. The icon is then fetched on an IO coroutine, and
 * onNativeAdLoaded is sent on the main dispatcher only after that attempt ends. If the activity is
 * already gone, the listener gets an immediate load failure instead.
 */
package com.applovin.mediation.adapters.nativead

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.teads.coil.request.ErrorResult
import tv.teads.coil.request.ImageRequest
import tv.teads.coil.request.ImageResult
import tv.teads.coil.request.SuccessResult
import tv.teads.sdk.NativeAd
import tv.teads.sdk.android.R
import tv.teads.sdk.renderer.MediaView
import tv.teads.sdk.renderer.bind
import tv.teads.sdk.utils.CoilLoader
import tv.teads.sdk.utils.SafeDispatcherContexts
import tv.teads.sdk.utils.logger.TeadsLog
import java.lang.ref.WeakReference

/**
 * Teads Max SDK Mapping wrapper from Teads Native Ad to AppLovin MAX SDK object.
 *
 * You should never use this class. This wrapper is mainly used by the Teads Max Adapter.
 */
internal class TeadsMaxNativeAdMapper(
    nativeAd: NativeAd,
    private val weakContext: WeakReference<Activity>,
    private val nativeAdListener: MaxNativeAdAdapterListener,
) {
    /**
     * Mapping runs as soon as the object is built. The adapter does not keep the instance, because
     * the result reaches MAX through the listener.
     */
    init {
        buildNativeAd(nativeAd = nativeAd)
    }

    private fun buildNativeAd(
        nativeAd: NativeAd,
    ) {
        val activity = this.weakContext.get()
        val builder = MaxNativeAd.Builder()

        // The activity is held weakly and may already be collected when the ad arrives. Views
        // cannot be created without it, so the load fails with INVALID_LOAD_STATE and nothing else
        // runs.
        if (activity == null) {
            TeadsLog.d(
                tag = AdapterClass,
                message = "Native ad failed to load: activity reference is null when ad is loaded",
            )
            nativeAdListener.onNativeAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
            return
        }

        // The scales are copied from the ad onto the view before any content is bound to it.
        val mediaView = MediaView(activity)
        mediaView.adScale = nativeAd.adScale
        mediaView.mediaScale = nativeAd.mediaScale

        // Each text field is set only when it is present, so a missing title, body, call to action
        // or advertiser leaves that builder field unset.
        nativeAd.title?.text?.let {
            builder.setTitle(nativeAd.title?.text)
        }

        nativeAd.body?.text?.let {
            builder.setBody(nativeAd.body?.text)
        }

        when {
            // An image takes precedence over a video. With neither, the media view stays empty but
            // is still set on the builder below.
            nativeAd.mainImage != null -> mediaView.bind(nativeAd.mainImage)
            nativeAd.videoComponent != null -> mediaView.bind(nativeAd.videoComponent)
        }

        nativeAd.callToAction?.text?.let {
            builder.setCallToAction(nativeAd.callToAction?.text)
        }

        nativeAd.advertiser?.text?.let {
            builder.setAdvertiser(nativeAd.advertiser?.text)
        }

        // The view starts with the local AdChoices drawable. Binding nativeAd.adChoices to it ties
        // the view to the ad, and MAX receives it as the options view.
        val adIcon = createAdChoicesView(activity)

        adIcon.bind(nativeAd.adChoices)
        builder.setOptionsView(adIcon)
        builder.setMediaView(mediaView)
        builder.setAdFormat(MaxAdFormat.NATIVE)

        // A null icon URL skips the download, but the ad is still reported as loaded.
        setIconAsyncAndReturnAdLoaded(builder, nativeAd, nativeAd.icon?.url, activity)
    }

    // Loads the icon in the background, then reports the ad as loaded on the main thread.
    private fun setIconAsyncAndReturnAdLoaded(
        nativeAdBuilder: MaxNativeAd.Builder,
        nativeAd: NativeAd,
        url: String?,
        context: Context,
    ) {
        // The coroutine uses the activity as its context for the whole download, so the activity
        // stays referenced until the callback below is sent.
        CoroutineScope(SafeDispatcherContexts.IO).launch {
            if (url != null) {
                val imageLoader = CoilLoader.imageLoader(context)

                val request = ImageRequest.Builder(context)
                    .data(url)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            TeadsLog.d(tag = "TeadsImageComponent", message = "Will load icon for ${request.data}")
                            super.onStart(request)
                        }

                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            TeadsLog.d(tag = "TeadsImageComponent", message = "Success loading icon for ${request.data}")
                            super.onSuccess(request, metadata)
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                            TeadsLog.e(tag = "TeadsImageComponent", message = "Could not load this icon", throwable = throwable)
                            super.onError(request, throwable)
                        }
                    })
                    .build()

                // execute suspends until the request finishes and returns either a SuccessResult
                // or an ErrorResult.
                val result = imageLoader.execute(request)

                if (result is SuccessResult) {
                    // If the drawable is not a BitmapDrawable, loadedBitmap is null, and a
                    // BitmapDrawable wrapping null is still set as the icon.
                    val drawable = result.drawable as? BitmapDrawable
                    val loadedBitmap = drawable?.bitmap
                    nativeAdBuilder.setIcon(
                        MaxNativeAd.MaxNativeAdImage(
                            BitmapDrawable(context.resources, loadedBitmap),
                        ),
                    )
                } else if (result is ErrorResult) {
                    // A failed icon is only logged, and the ad is still delivered without an icon.
                    TeadsLog.e(
                        tag = "TeadsAppLovinAdapter",
                        message = "Can't retrieve Icon",
                        throwable = result.throwable,
                    )
                }
            }
            // This runs on every path, including a null URL and a failed download, so the loaded
            // callback is always sent on the main dispatcher. null is passed for the extra-info
            // argument.
            withContext(SafeDispatcherContexts.Main) {
                nativeAdListener.onNativeAdLoaded(
                    TeadsMaxNativeAd(
                        nativeAd = nativeAd,
                        builder = nativeAdBuilder,
                    ),
                    null,
                )
            }
        }
    }

    /**
     * Each ad gets a fresh ImageView, and the ad's AdChoices data is bound to it afterwards by the
     * caller.
     */
    private fun createAdChoicesView(context: Context): View {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.teads_ic_adchoices)
        return imageView
    }

    companion object {
        private const val AdapterClass = "TeadsMaxNativeAdMapper"
    }
}
