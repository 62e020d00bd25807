package app.ads.stream

import ads.AdMediation
import android.app.Activity

/**
 * Asks the mediation for one stream ad at a time (AdMediation.bindNativeAd) and hands the result
 * to its listener; after destroy, late results are dropped.
 */
class AdLoader(
    private val activity: Activity,
    private val mediation: AdMediation,
    private val listener: LoaderListener
) {
    interface LoaderListener {
        fun onNativeAdLoaded(nativeAd: StreamAdItem)
        fun onAdFailed(error: AdFailureReason?)
    }

    private val renderers = RendererRegistry()
    private var destroyed = false

    fun addRenderer(renderer: AdRenderer<*>) {
        renderers.addRenderer(renderer)
    }

    fun rendererFor(ad: BaseStreamAd): AdRenderer<*>? = renderers.getRenderers().firstOrNull { it.canHandle(ad) }

    fun requestAds(params: RequestParameters?, index: Int) {
        if (!destroyed) mediation.bindNativeAd(activity, this, index)
    }

    fun onLoaded(item: StreamAdItem) {
        if (destroyed) item.destroy() else listener.onNativeAdLoaded(item)
    }

    fun onLoadFailed(reason: AdFailureReason) {
        if (!destroyed) listener.onAdFailed(reason)
    }

    fun destroy() {
        destroyed = true
    }
}
