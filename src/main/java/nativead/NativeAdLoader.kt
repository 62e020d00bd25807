/*
 * Fetches native ads one at a time for an ad stream and hands each loaded ad to the shared
 * AdLoader as a StreamAdItem. Each fetchAds call creates its own native loader. On success the
 * loader, ad and view move into a NativeStreamAd, whose destroy frees them later. On failure the
 * loader is destroyed at once, an analytics event is logged and a failure reason is reported.
 */
package nativead

import android.content.Context
import android.view.View
import app.ads.stream.AdFailureReason
import app.ads.stream.AdFetcher
import app.ads.stream.AdLoader
import app.ads.stream.AdRenderer
import app.ads.stream.BaseStreamAd
import app.ads.stream.StreamAdItem
import base.ViewReplacer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ixrito.app.util.Analytics
import logging.Logger

/**
 * A MAX native ad, rendered by the SDK's template into adView.
 */
class NativeStreamAd(private val loader: MaxNativeAdLoader, private val ad: MaxAd, var adView: MaxNativeAdView?) : BaseStreamAd() {
    override fun prepare(view: View) {
        Logger.log("prepare native")
    }

    override fun clear(view: View) {
        adView?.let { ViewReplacer.removeSelf(it) }
    }

    /**
     * Drops the view reference, then frees the ad and after it the loader that fetchAds created
     * for this ad. clear only detaches the view, so a cleared ad can still be shown again.
     */
    override fun destroy() {
        adView?.let { ViewReplacer.removeSelf(it) }
        adView = null
        loader.destroy(ad)
        loader.destroy()
    }
}

/**
 * Loads one MAX native ad per fetch and reports it to the AdLoader as a StreamAdItem.
 */
class NativeAdLoader(
    private val analytics: Analytics,
    private val adUnit: String?,
    private val onImpression: (MaxAd) -> Unit,
    private val onAdClicked: () -> Unit
) : AdFetcher() {
    override fun fetchAds(context: Context, loader: AdLoader, refresh: Boolean) {
        val nativeLoader = MaxNativeAdLoader(adUnit, context)
        // onImpression is driven by the revenue callback and receives the paid ad.
        nativeLoader.setRevenueListener { ad -> onImpression(ad) }
        nativeLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                Logger.log("load stream ad: ($adUnit) onNativeAdLoaded")
                val nativeAd = NativeStreamAd(nativeLoader, ad, adView)
                @Suppress("UNCHECKED_CAST")
                loader.onLoaded(StreamAdItem(nativeAd, loader.rendererFor(nativeAd) as AdRenderer<BaseStreamAd>, refresh))
            }

            override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                Logger.log("load stream ad: ($adUnitId) onNativeAdLoadFailed: $error")
                nativeLoader.destroy()
                analytics.logEvent("mediation_native_failed", "adapter" to "max", "errorCode" to error?.code.toString(), "errorMessage" to error?.message)
                // An error code of 204 is reported as NETWORK_NO_FILL. Any other code, or a null
                // error, is reported as SERVER_ERROR_RESPONSE_CODE.
                loader.onLoadFailed(if (error?.code == 204) AdFailureReason.NETWORK_NO_FILL else AdFailureReason.SERVER_ERROR_RESPONSE_CODE)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                onAdClicked()
            }
        })
        nativeLoader.loadAd()
    }

    /**
     * Nothing is held here to free: each native loader is destroyed either in onNativeAdLoadFailed
     * or by NativeStreamAd.destroy.
     */
    override fun release() {
    }
}
