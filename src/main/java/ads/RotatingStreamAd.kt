/*
 * Builds a fixed pool of stream ad fetchers from the remote stream configuration and passes each
 * fetch request to the next fetcher in the pool, in turn. Each mediation entry adds as many
 * fetchers as its usage count, so usage works as a weight in the rotation. Only MAX entries of
 * banner, medium rectangle or native type add fetchers; other types are skipped. The pool may be
 * shuffled once at construction, and after that its order never changes. Releasing this fetcher
 * releases every fetcher in the pool.
 */
package ads

import android.content.Context
import app.ads.banner.MaxBannerLoader
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.ixrito.app.core.rc.model.Mediation
import com.ixrito.app.core.rc.model.StreamType
import com.ixrito.app.util.Analytics
import app.remoteconfig.RemoteConfig
import nativead.NativeAdLoader
import app.ads.stream.AdFetcher
import app.ads.stream.AdLoader

/**
 * Fetches pooled stream ads, using a round robin strategy.
 */
class RotatingStreamAd(
    context: Context,
    analytics: Analytics,
    private val onImpression: (ad: MaxAd, impressionName: String) -> Unit,
    private val onAdClicked: () -> Unit
) : AdFetcher() {

    private val ads: ArrayList<AdFetcher> = ArrayList<AdFetcher>()
    /**
     * Counts fetches so far; it is only reduced modulo the pool size when read.
     */
    private var nextIndex: Int = 0

    init {
        for (stream in RemoteConfig.streamConfig.adConfig.streamMediationTypes) {
            // Entries with a usage below 1 add nothing to the pool.
            if (stream.usage < 1) continue
            // Repeating an entry weights it: banner with usage 2 and native with usage 1 give the
            // pool [banner, banner, native], so banner serves two of every three fetches.
            repeat(stream.usage) {

                if (stream.mediation == Mediation.MAX) {
                    when (stream.type) {

                        StreamType.BANNER -> {
                            // A missing placement id falls back to the remotely configured default
                            // stream banner unit.
                            ads += MaxBannerLoader(
                                analytics = analytics,
                                format = MaxAdFormat.BANNER,
                                placementId = stream.placementId ?: RemoteConfig.medMaxStreamBanner,
                                onImpression = { ad -> onImpression(ad, "Banner") },
                                onAdClicked = { onAdClicked() },
                            )
                        }

                        StreamType.MRECT -> {
                            // Medium rectangles use the same fallback unit as banners, with only
                            // the format changed.
                            ads += MaxBannerLoader(
                                analytics = analytics,
                                format = MaxAdFormat.MREC,
                                placementId = stream.placementId ?: RemoteConfig.medMaxStreamBanner,
                                onImpression = { ad -> onImpression(ad, "MRECT") },
                                onAdClicked = { onAdClicked() },
                            )
                        }

                        StreamType.NATIVE -> {
                            ads += NativeAdLoader(
                                analytics = analytics,
                                adUnit = stream.placementId ?: RemoteConfig.medMaxNative,
                                onImpression = { ad -> onImpression(ad, "Native") },
                                onAdClicked = { onAdClicked() },
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        // The shuffle happens once, so the rotation then cycles through a fixed random order.
        if (RemoteConfig.streamConfig.adConfig.shuffleStream) {
            ads.shuffle()
        }
    }

    override fun fetchAds(
        context: Context,
        streamAdFactory: AdLoader,
        force: Boolean
    ) {
        // With no usable entries in the configuration, fetch requests are ignored.
        if (ads.isEmpty()) return

        // The index is read before it is incremented: with a pool of 3, successive calls use slots
        // 0, 1, 2, 0, 1 and so on.
        ads[nextIndex++ % ads.size].fetchAds(context, streamAdFactory, force)
    }

    override fun release() {
        ads.forEach { it.release() }
    }
}
