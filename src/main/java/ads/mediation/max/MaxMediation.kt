/*
 * Connects a consent-aware mediation base to AppLovin MAX for banner, interstitial, rewarded and
 * in-feed stream ads. onInit starts the SDK, and only in its completion callback creates the
 * interstitial and sets the fullscreen flag that loadBanner requires. Banner views created by
 * loadBanner report back to this class as their listener, which posts bannerState and
 * bannerHeight; showBanner only requests a load when the current state is retryable. Interstitial
 * and rewarded ads get their own listeners that write adState and rewardedState. Revenue callbacks
 * from banner, interstitial and rewarded ads, plus stream impressions, all end in logImpression.
 */
package ads.mediation.max

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ads.stream.AdFetcher
import app.ads.stream.AdLoader
import app.ads.stream.PositioningCopier
import app.ads.stream.StreamAdapter
import app.ads2.InterstitialAdListener
import app.ads2.RewardedAdListener
import app.billing.UserUtil as EntitlementStore
import app.consent.ConsentManager
import app.consent.ConsentMediation
import app.consent.ConsentStatus
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.util2.dpToPx
import app.util2.launchJob
import app.util2.setValueIfChanged
import app.util2.showToast
import ads.AdState
import ads.RotatingStreamAd
import ads.isRetryable
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.ixrito.app.Application
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import app.cardfeed.CardAdapter
import loading.LoadingState
import logging.Logger

/* AppLovin Max Ad mediation */
class MaxMediation(
    private val application: Application,
    private val umpUtil: ConsentManager
) : ConsentMediation(application, umpUtil), MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Built on first use. fetcher() casts it to AdFetcher, so a controller that is not an
     * AdFetcher makes every fetcher() call throw. Stream impressions and clicks feed the same
     * impression logging and open-time recording as the other formats.
     */
    private val bannerController: Lazy<RotatingStreamAd> = lazy {
        RotatingStreamAd(
            context = application,
            analytics = application.analytics,
            onImpression = ::logImpression,
            onAdClicked = ::recordInterstitialOpenTime
        )
    }
    /**
     * Replaced by a new instance on every loadRewarded call.
     */
    private var rewardedAd: MaxRewardedAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Set only when an interstitial is actually shown, and returned by getPlacement, so it keeps
     * the last shown placement.
     */
    private var fromWhere: String? = null

    /**
     * False while loadRewarded has not yet created an instance.
     */
    override fun isRewardedLoaded() = rewardedAd?.isReady ?: false
    override fun isInterstitialAvailable() = umpUtil.isFormAvailable()
    override fun isBannerAvailable(activity: Activity): Boolean {
        // Besides the check, this stores the activity as baseActivity, which loadRewarded and the
        // analytics calls read later; a non-BaseActivity makes the cast throw.
        baseActivity = activity as BaseActivity
        return umpUtil.isFormAvailable()
    }

    override fun resetAdapter(activity: FragmentActivity, adapter: RecyclerView.Adapter<ViewHolder>?) {
        // A null adapter is skipped, but an adapter of any other type makes the cast throw.
        val streamAdapter = adapter as StreamAdapter<*>?
        streamAdapter?.setPlacement("")
    }

    override fun destroyAdapter(adapter: RecyclerView.Adapter<out ViewHolder>?) {
        // Adapters that are not StreamAdapter are ignored. Releasing the fetcher here drops shared
        // stream state, as onDestroyActivity also does.
        if (adapter is StreamAdapter<*>) {
            adapter.clear()
            adapter.destroy()
            fetcher().release()
        }
    }

    override fun getPlacement(): String? {
        return fromWhere
    }

    override fun loadInterstitial() {
        loadInterstitialAd()
    }

    override fun wrapRecyclerAdapter(
        activity: FragmentActivity,
        originalAdapter: CardAdapter,
        lcOwner: LifecycleOwner
    ): RecyclerView.Adapter<ViewHolder>? {
        // Null means no wrapping; it is returned when isEntitled is false or the remote stream ad
        // config is disabled.
        if (!EntitlementStore.isEntitled()) {
            return null
        }
        if (RemoteConfig.streamConfig.adConfig.enabled == false) {
            return null
        }
        // Ad slots come from remote config: one first position plus a repeat interval.
        val positioning =
            PositioningCopier.AdPositioning().apply {
                addPosition(RemoteConfig.streamConfig.adConfig.firstPosition)
                withInterval(RemoteConfig.streamConfig.adConfig.repeatPosition)
            }

        // applyNativeAdSettings registers renderers and starts a load, so the adapter returned
        // already has an ad request in flight.
        return StreamAdapter(activity, this, positioning, originalAdapter).applyNativeAdSettings()
    }

    override fun bindNativeAd(context: Context, streamAdFactory: AdLoader, index: Int) {
        // Same gate as wrapRecyclerAdapter; index is not used.
        if (EntitlementStore.isEntitled() && RemoteConfig.streamConfig.adConfig.enabled) {
            fetcher().fetchAds(context, streamAdFactory, true)
        }
    }

    override fun loadBanner(
        activity: Activity,
        onBannerViewCreated: (View) -> Unit
    ): Pair<View, LiveData<Pair<AdState, String>>>? {
        // The fullscreen flag is set only in the SDK init callback of onInit and cleared in
        // onDestroyActivity, so no banner view is built before the SDK is ready or during
        // teardown.
        if (!EntitlementStore.isEntitled() || !isFullscreenShown()) {
            return null
        }
        // initBanner runs once while the banner flag stays set.
        if (!isBannerFlag()) {
            setBannerFlag(true)
            initBanner(activity)
        }
        val maxAd = MaxAdView(RemoteConfig.medMaxBanner, activity).apply {
            setListener(this@MaxMediation)
            setRevenueListener(this@MaxMediation)
            // calculate adaptive size
            val adSize = MaxAdFormat.BANNER.getAdaptiveSize(activity)
            // Height is converted from dp to pixels for bannerHeight, while the width is passed to
            // the SDK unconverted.
            val heightPx = adSize.height.dpToPx()
            val widthPx = adSize.width
            // The view fills its parent and centres the ad, and the real height is published
            // through bannerHeight.
            val config = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            layoutParams = config
            // bannerHeight carries the adaptive height in pixels. onAdLoaded later replaces it
            // with the loaded ad's height.
            bannerHeight.postValue(heightPx)
            // These extras ask MAX for an adaptive banner at the computed width.
            setExtraParameter("adaptive_banner", "true")
            setLocalExtraParameter("adaptive_banner_width", widthPx)
        }
        // The callback gets the view before any ad is requested; loading starts later in
        // showBanner.
        onBannerViewCreated(maxAd)
        return Pair(maxAd, bannerState)
    }

    override fun showBanner(view: View?, item: Item?) {
        Logger.instance.log("Load MaxBanner")
        if (EntitlementStore.isEntitled() && view != null) {
            val adView = view as MaxAdView
            // A missing state counts as IDLE. postValue is applied asynchronously, so a second
            // call before it lands still reads the old state.
            val state = bannerState.value?.first ?: AdState.IDLE
            if (state.isRetryable()) {
                bannerState.postValue(Pair(AdState.LOADING, "max"))
                adView.loadAd()
            }
        }
    }

    override fun destroyBanner(view: View) {
        // Only the state is reset, so a later showBanner call sees IDLE; the view itself is left
        // as it is.
        bannerState.postValue(Pair(AdState.IDLE, ""))
    }

    override fun showConsentDialog(activity: Activity, reset: Boolean, onResult: ((Boolean) -> Unit)?): Boolean {
        Logger.instance.log("ConsentMediation -> show consent form now! (reset: $reset)")
        // onResult gets true only for ACCEPTED, false for any other status, and the dialog event
        // is logged on every result.
        return umpUtil.showConsentForm(activity, reset) {
            baseActivity?.analytics?.logEvent("dialog_gdpr")
            onResult?.invoke(it == ConsentStatus.ACCEPTED)
        }
    }

    override fun showConsentSettings(activity: Activity) {
        // Clears stored consent first, so the request that follows behaves as a fresh, manually
        // triggered prompt.
        umpUtil.resetConsent(activity)
        requestConsent(ConsentTriggerType.MANUALLY)
    }

    override fun showInterstitial(context: Context, fromWhere: String): Boolean {
        // The base call always runs, even in test mode.
        super.showInterstitial(context, fromWhere)
        // In test mode, a toast stands in for the ad and the open time is recorded, but false is
        // returned.
        if (isTestMode()) {
            context.showToast("Interstitial ad from $fromWhere", false)
            recordInterstitialOpenTime()
            return false
        }

        // Placement is stored and passed to showAd only when an ad is ready; otherwise
        // getPlacement keeps its old value.
        if (interstitialAd?.isReady == true) {
            this.fromWhere = fromWhere
            Logger.instance.log("Interstitial ad from $fromWhere ($fromWhere)")
            interstitialAd?.showAd(fromWhere)
            return true
        }
        return false
    }

    override fun showRewarded(fromWhere: String): Boolean {
        super.showRewarded(fromWhere)
        if (!EntitlementStore.isEntitled()) {
            return false
        }
        if (rewardedAd?.isReady == true) {
            rewardedAd?.showAd(fromWhere)
            return true
        }
        return false
    }

    override suspend fun onInit(activity: Activity) {
        super.onInit(activity)
        // The block runs on SDK init completion; initConsent is called once initSdk returns, not
        // necessarily after that block.
        initSdk(activity) {
            createInterstitialAd(activity)
            setFullscreenShown(true)
        }
        initConsent(activity)
    }

    override fun loadRewarded() {
        Logger.instance.log("RewardedAd createRewardedAd")
        // Bound to baseActivity. The result is handled as nullable, so the listener setup and load
        // are skipped when no instance is returned.
        rewardedAd = MaxRewardedAd.getInstance(RemoteConfig.medMaxRewardedVideo, baseActivity).also {
            it?.setRevenueListener(this)
        }
        rewardedAd?.let {
            it.setListener(
                RewardedAdListener(
                    maxRewardedAd = it,
                    application = application,
                    _stateRewardedVideo = rewardedState,
                    rewardAvailable = personalizedAds,
                    onAdClicked = { recordInterstitialOpenTime() }
                )
            )
        }
        // Results reach rewardedState through the RewardedAdListener set above.
        rewardedAd?.loadAd()
    }

    override fun onDestroyActivity(newBaseActivity: BaseActivity) {
        // Cleared first so loadBanner refuses new banners while the rest of teardown runs; both
        // states are written only if they differ from IDLE.
        setFullscreenShown(false)
        super.onDestroyActivity(newBaseActivity)
        fetcher().release()
        adState.setValueIfChanged(AdState.IDLE)
        rewardedState.setValueIfChanged(LoadingState.IDLE)
    }

    private fun createInterstitialAd(activity: Activity) {
        // The listener writes adState, which is the state loadInterstitialAd checks to avoid
        // duplicate loads.
        interstitialAd = MaxInterstitialAd(RemoteConfig.medMaxInterstitial, activity).also {
            it.setRevenueListener(this)
            it.setListener(
                InterstitialAdListener(
                    maxInterstitialAd = it,
                    application = application,
                    stateInterstitial = adState,
                    onAdOpened = { recordInterstitialOpenTime() }
                )
            )
        }
    }

    /* stream */

    private fun fetcher(): AdFetcher {
        return bannerController.value as AdFetcher
    }

    private fun loadInterstitialAd() {
        if (!EntitlementStore.isEntitled()) {
            return
        }
        // READY or LOADING stops a second request. Since postValue lands later, two quick calls
        // can both pass this check.
        if (adState.value == AdState.READY || adState.value == AdState.LOADING) {
            Logger.instance.log("loadInterstitial stop (already running)...")
            return
        }
        adState.postValue(AdState.LOADING)
        interstitialAd?.loadAd()
    }

    private fun logImpression(ad: MaxAd, source: String) {
        // Direct-sold impressions, matched ignoring case, are not logged at all.
        if (ad.networkName != null && ad.networkName.equals("APPLOVIN_DIRECTSOLD", true)) {
            return
        }
        // Revenue is reported with USD as the currency and the SDK's precision label.
        baseActivity?.analytics?.logEvent(
            "ad_impression", "ad_platform" to "appLovin",
            "ad_source" to ad.networkName,
            "ad_format" to ad.format.label,
            "ad_unit_name" to ad.adUnitId,
            "value" to ad.revenue,
            "currency" to "USD",
            "precision" to ad.revenuePrecision,
            "impressionId" to ad.creativeId
        )
        // For example, a banner from network N in waterfall W gives "BANNER - max - N - W" when
        // the source is the format label.
        logAdEvent("$source - max - ${ad.networkName} - ${ad.waterfall.name}")
    }

    private fun logAdEvent(message: String) {
        // Shown only when the admin preference is on; a baseActivity that is set but is not a
        // HomeActivity makes the cast throw.
        if (AppPrefs.instance.adminShowAdImpressions.get()) {
            launchJob {
                (baseActivity as HomeActivity?)?.showInfoDialog(message)
            }
        }
    }

    /* callbacks */

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (ad != null) {
            // Revenue callbacks use the ad format label as the source.
            val source = ad.format.label
            logImpression(ad, source)
        }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Logger.instance.log("Banner onAdDisplayed")
    }

    override fun onAdHidden(ad: MaxAd?) {
        Logger.instance.log("Banner onAdHidden")
    }

    override fun onAdClicked(ad: MaxAd?) {
        Logger.instance.log("Banner onBannerAdClicked")
        // Clicks are posted as CLICKED and also update the interstitial open time.
        bannerState.postValue(Pair(AdState.CLICKED, "max"))
        recordInterstitialOpenTime()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Logger.instance.log("Banner onBannerAdLoadFailed")
        // FAILED is posted before logging; error code and message are added only when the SDK
        // supplies an error.
        bannerState.postValue(Pair(AdState.FAILED, "max"))
        if (error != null) {
            application.analytics.logEvent(
                "mediation_banner_failed",
                "adapter" to "max",
                "errorCode" to error.mediatedNetworkErrorCode.toString(),
                "errorMessage" to error.mediatedNetworkErrorMessage
            )
        } else {
            application.analytics.logEvent(
                "mediation_banner_failed",
                "adapter" to "max"
            )
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Logger.instance.log("Banner onAdDisplayFailed")
        // Same pattern as load failure, under a separate display-failure event name.
        bannerState.postValue(Pair(AdState.FAILED, "max"))
        if (error != null) {
            application.analytics.logEvent(
                "mediation_banner_display_failed",
                "adapter" to "max",
                "errorCode" to error.mediatedNetworkErrorCode.toString(),
                "errorMessage" to error.mediatedNetworkErrorMessage
            )
        } else {
            application.analytics.logEvent(
                "mediation_banner_display_failed",
                "adapter" to "max"
            )
        }
    }

    override fun onAdExpanded(ad: MaxAd?) {
        Logger.instance.log("Banner onAdExpanded")
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        Logger.instance.log("Banner onAdCollapsed")
    }

    override fun onAdLoaded(ad: MaxAd?) {
        Logger.instance.log("Banner onBannerAdLoaded")
        // Replaces the adaptive estimate from loadBanner with the loaded ad's height in pixels, or
        // 0 when the ad or its size is missing.
        bannerHeight.postValue(ad?.size?.height?.dpToPx() ?: 0)
        bannerState.postValue(Pair(AdState.READY, "max"))
    }
}
