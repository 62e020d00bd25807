/*
 * Loads AppLovin MAX banners into the ad stream. Each fetch creates a MaxAdView, pairs it with a
 * new MaxBannerAd, a StreamAdItem that uses the renderer the AdLoader picks for that ad, and a
 * listener, and then starts loading. The listener reports the outcome back to the AdLoader:
 * onLoaded with the item on success, or onLoadFailed with a reason taken from the MAX error code.
 * Revenue callbacks go to onImpression and clicks to onAdClicked, and loading, shown, clicked and
 * failed events are logged to analytics with adapter "max".
 */
package app.ads.banner

import android.content.Context
import app.ads.stream.AdFailureReason
import app.ads.stream.AdFetcher
import app.ads.stream.AdLoader
import app.ads.stream.AdRenderer
import app.ads.stream.BaseStreamAd
import app.ads.stream.StreamAdItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ixrito.app.util.Analytics
import logging.Logger

class MaxBannerLoader(
    private val analytics: Analytics,
    private val format: MaxAdFormat,
    private val placementId: String,
    private val onImpression: (MaxAd) -> Unit,
    private val onAdClicked: () -> Unit
) : AdFetcher() {
    override fun fetchAds(context: Context, streamAdFactory: AdLoader, fullSpan: Boolean) {
        val adView = MaxAdView(placementId, format, context)
        attachAd(adView, streamAdFactory, fullSpan)
    }

    private fun createListener(
        streamAdFactory: AdLoader,
        fullSpan: Boolean
    ): Pair<MaxBannerListener, MaxBannerAd> {
        val bannerAd = MaxBannerAd()
        val renderer = streamAdFactory.rendererFor(bannerAd)
        // The renderer is cast without a check, on the assumption that rendererFor returns one
        // that accepts this ad.
        val item = StreamAdItem(bannerAd, renderer as AdRenderer<BaseStreamAd>, fullSpan)
        return MaxBannerListener(bannerAd, streamAdFactory, item, this) to bannerAd
    }

    /**
     * The listener, the revenue listener and the Teads settings from bind are all set up before
     * loadAd, so no callback or adapter setting is missing when the request starts.
     */
    private fun attachAd(adView: MaxAdView, streamAdFactory: AdLoader, fullSpan: Boolean) {
        val (listener, bannerAd) = createListener(streamAdFactory, fullSpan)
        adView.setListener(listener)
        adView.setRevenueListener { ad -> onImpression(ad) }
        bannerAd.bind(adView, fullSpan)
        analytics.logEvent("mediation_banner_loading", "adapter" to "max")
        adView.loadAd()
    }

    /**
     * Empty, so calling it, as the no-fill branch below does, has no effect here.
     */
    override fun release() {
    }

    private class MaxBannerListener(
        private val banner: MaxBannerAd,
        private val fetcher: AdLoader,
        private val item: StreamAdItem,
        private val loader: MaxBannerLoader
    ) : MaxAdViewAdListener {
        override fun onAdExpanded(ad: MaxAd?) {
        }

        override fun onAdClicked(ad: MaxAd?) {
            Logger.log("load stream ad: onBannerAdClicked")
            // adView may already be null if the ad was destroyed; the item gets whatever value it
            // holds. The ad is then recycled before the loader's click callback and the analytics
            // event.
            item.handleClick(banner.adView)
            banner.recycle()
            loader.onAdClicked()
            loader.analytics.logEvent("mediation_banner_clicked", "adapter" to "max")
        }

        override fun onAdLoaded(ad: MaxAd?) {
            Logger.log("load stream ad: (${banner.adView?.adUnitId}) onBannerAdLoaded")
            fetcher.onLoaded(item)
        }

        /**
         * A failed display only logs analytics; the view is neither destroyed nor reported to the
         * AdLoader. With no error object, only the event name is logged.
         */
        override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) {
            if (e != null) {
                loader.analytics.logEvent(
                    "mediation_banner_failed",
                    "adapter" to "max",
                    "errorCode" to e.code.toString(),
                    "errorMessage" to e.message
                )
            } else {
                loader.analytics.logEvent("mediation_banner_failed")
            }
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            loader.analytics.logEvent("mediation_banner_shown", "adapter" to "max")
        }

        override fun onAdHidden(ad: MaxAd?) {
        }

        override fun onAdCollapsed(ad: MaxAd?) {
        }

        override fun onAdLoadFailed(adUnitId: String?, e: MaxError?) {
            Logger.log("load stream ad: (${banner.adView?.adUnitId}) onBannerAdLoadFailed: $e")
            if (e != null) {
                // Every code destroys the view and detaches its Teads listener, and the code
                // picks the reason. Unlisted codes count as
                // SERVER_ERROR_RESPONSE_CODE.
                val reason = when (e.code) {
                    // Code 204 also calls loader.release, which is empty here.
                    204 -> {
                        loader.release()
                        AdFailureReason.NETWORK_NO_FILL
                    }
                    -1009,
                    -1000 -> {
                        AdFailureReason.CONNECTION_ERROR
                    }
                    -1 -> {
                        AdFailureReason.UNSPECIFIED
                    }
                    -5001 -> {
                        AdFailureReason.ER_UNSPECIFIED
                    }
                    else -> AdFailureReason.SERVER_ERROR_RESPONSE_CODE
                }
                // The ad is torn down before the AdLoader hears of the failure, so the item is
                // never handed on holding a live view.
                banner.destroy()
                fetcher.onLoadFailed(reason)
                loader.analytics.logEvent(
                    "mediation_banner_failed",
                    "adapter" to "max",
                    "errorCode" to e.code.toString(),
                    "errorMessage" to e.message
                )
            } else {
                // With no error object the banner is not destroyed; its view and Teads listener
                // stay in place while the failure is still reported.
                loader.analytics.logEvent("mediation_banner_failed", "adapter" to "max")
                fetcher.onLoadFailed(AdFailureReason.SERVER_ERROR_RESPONSE_CODE)
            }
        }
    }
}
