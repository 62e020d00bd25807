/*
 * Abstract base: fetch ads through an AdLoader, optionally refreshing, then release.
 */
package app.ads.stream

import android.content.Context

abstract class AdFetcher {
    abstract fun fetchAds(context: Context, loader: AdLoader, refresh: Boolean)

    abstract fun release()
}
