/*
 * Keeps at most one preloaded stream ad ready and refills it through an AdLoader. loadAds builds a
 * loader, and attach resets the cache, adds every known renderer and makes the first request. The
 * loader's listener caches each ad, notifies the AdAvailableListener and retries failures on the
 * handler with growing delays. pollAd hands out the oldest unexpired ad and posts a refill.
 * Request counts and times live in the companion, so all instances share them.
 */
package app.ads.stream

import ads.AdMediation
import android.app.Activity
import android.os.Handler
import android.os.SystemClock
import logging.Logger

class StreamAdCache(
    private val mediation: AdMediation,
    mNativeAdCache: ArrayList<CommentEvent<StreamAdItem>> = ArrayList(1),
    mAdRendererRegistry: RendererRegistry = RendererRegistry(),
    mReplenishCacheHandler: Handler = Handler(),
    mRequestParameters: RequestParameters? = null
) {

    /**
     * Index into backoffDelays; increaseBackoff stops at the last entry and getCurrentBackoffDelay
     * clamps to it as well.
     */
    internal var backoffIndex = 0
    internal var requestParameters: RequestParameters? = mRequestParameters
    private val handler = mReplenishCacheHandler
    private var loader: AdLoader? = null
    private val cachedAds = mNativeAdCache
    private val rendererRegistry = mAdRendererRegistry

    private var listener: AdAvailableListener? = null
    /**
     * loading blocks new requests while one is in flight; replenishScheduled stops pollAd from
     * posting another refill while a retry is queued.
     */
    internal var loading: Boolean = false
    internal var replenishScheduled: Boolean = false
    internal var loadCount: Int = 0

    interface AdAvailableListener {
        fun onAdAvailable()
    }

    fun setListener(listener: AdAvailableListener?) {
        this.listener = listener
    }

    /**
     * Releases the loader and every cached ad and resets all counters and flags; attach relies on
     * this to start from a clean state.
     */
    fun destroy() {
        loader?.destroy()
        loader = null
        requestParameters = null
        for (cached in cachedAds) {
            cached.ad.destroy()
        }
        cachedAds.clear()
        handler.removeMessages(0)
        loading = false
        replenishScheduled = false
        loadCount = 0
        resetBackoff()
    }

    private val replenishRunnable = Runnable {
        replenishScheduled = false
        replenishCache()
    }

    private fun attach(params: RequestParameters?, loader: AdLoader) {
        // destroy() also nulls requestParameters, so the new params must be assigned after it.
        destroy()
        for (renderer in rendererRegistry.getRenderers()) {
            loader.addRenderer(renderer as AdRenderer<BaseStreamAd>)
        }
        this.requestParameters = params
        this.loader = loader
        replenishCache()
    }

    init {
        resetBackoff()
    }

    internal fun resetBackoff() {
        backoffIndex = 0
    }

    internal fun increaseBackoff() {
        if (backoffIndex < backoffDelays.size - 1) backoffIndex++
    }

    internal fun getCurrentBackoffDelay(): Int {
        if (backoffIndex >= backoffDelays.size) backoffIndex = backoffDelays.size - 1
        return backoffDelays[backoffIndex]
    }

    private val loaderListener = object : AdLoader.LoaderListener {
        override fun onNativeAdLoaded(nativeAd: StreamAdItem) {
            Logger.logger.log("load stream ad: onNativeLoad")
            // A load arriving after destroy() is dropped.
            if (loader == null) return
            loading = false
            loadCount++
            resetBackoff()
            cachedAds.add(CommentEvent(nativeAd))
            if (cachedAds.isNotEmpty()) listener?.onAdAvailable()
            resetCooldownState()
            // With one ad now cached this returns without requesting; the next request waits until
            // pollAd empties the cache.
            replenishCache()
        }

        override fun onAdFailed(error: AdFailureReason?) {
            loading = false
            // Retries run 3 s, 5 s, 25 s, 60 s and 300 s after successive failures; the sixth
            // failure in a row resets the index and schedules nothing more.
            if (backoffIndex >= backoffDelays.size - 1) {
                resetBackoff()
                return
            }
            increaseBackoff()
            replenishScheduled = true
            handler.postDelayed(replenishRunnable, getCurrentBackoffDelay().toLong())
        }
    }

    internal fun replenishCache() {
        // The cooldown state is evaluated but does not gate the request.
        isWithinCooldown()
        Logger.logger.log("load stream ad: replenishCache1")
        val l = loader ?: return
        // Only one ad is cached and one request made at a time.
        if (loading || cachedAds.size >= 1) return
        loading = true
        Logger.logger.log("load stream ad: replenishCache2")
        l.requestAds(requestParameters, loadCount)
        requestCount++
        lastRequestTime = System.currentTimeMillis()
    }

    fun loadAds(activity: Activity, adUnitId: String, params: RequestParameters?) {
        val ldr = AdLoader(activity, mediation, loaderListener)
        attach(params, ldr)
    }

    fun pollAd(): StreamAdItem? {
        val now = SystemClock.uptimeMillis()
        // Trigger a refill asynchronously.
        if (!loading && !replenishScheduled) handler.post(replenishRunnable)
        // Expired ads are removed and discarded until a fresh one is found or the cache is empty.
        while (cachedAds.isNotEmpty()) {
            val event = cachedAds.removeAt(0)
            // Cached ads expire after four hours.
            if (now - event.timestamp < 4 * 60 * 60 * 1_000L) {
                return event.ad
            }
        }
        return null
    }

    /**
     * Stored in the registry so attach can add it to later loaders, and added to the current
     * loader at once.
     */
    fun registerRenderer(renderer: AdRenderer<*>) {
        rendererRegistry.addRenderer(renderer)
        loader?.addRenderer(renderer)
    }

    fun getRendererCount(): Int = rendererRegistry.getCount()

    fun getRenderer(viewType: Int): AdRenderer<*>? = rendererRegistry.getRenderer(viewType)

    fun getViewTypeForAd(nativeAd: StreamAdItem): Int =
        rendererRegistry.getViewType(nativeAd)

    companion object {
        // Companion state is shared by every StreamAdCache instance.
        private val backoffDelays = intArrayOf(1000, 3000, 5000, 25000, 60000, 5 * 60000)
        private var lastRequestTime = 0L
        private var requestCount = 0
        private val replenishDelays = intArrayOf(1_000, 5_000, 10_000, 30_000)


        private fun resetCooldownState() {
            Logger.logger.log("load stream ad: resetReplanishTimeout")
            lastRequestTime = 0L
            requestCount = 0
        }

        private fun isWithinCooldown(): Boolean {
            val currentTime = System.currentTimeMillis()
            return currentTime - lastRequestTime < getCooldownMillis()
        }

        private fun getCooldownMillis(): Int {
            // Cycles through replenishDelays by request count, e.g. requestCount 5 gives index 1,
            // 5000 ms.
            return replenishDelays[requestCount % replenishDelays.size]
        }
    }
}
