package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ads.mediation.max.MaxMediation
import app.ads.stream.AdLoader
import app.billing.UserUtil as EntitlementStore
import app.cardfeed.CardAdapter
import app.consent.ConsentFormState
import app.consent.ConsentManager
import app.consent.ConsentStatus
import app.remoteconfig.RemoteConfig
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ixrito.app.ads.consent.ConsentTriggerType
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.net.data.container.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingState
import logging.Logger

/**
 * Ads as the screens see them: interstitial, rewarded video, detail banner and stream ads, and the
 * consent steps (ConsentMediation). The SDK-specific part is MaxMediation, made by getInstance.
 */
abstract class AdMediation(
    private val application: Application,
    private val consentManager: ConsentManager
) {
    var baseActivity: BaseActivity? = null

    /** Interstitial state. */
    val adState = MutableLiveData(AdState.IDLE)
    val rewardedState = MutableLiveData(LoadingState.IDLE)
    val mappedRewardedState: LiveData<LoadingState> get() = rewardedState
    /** True once a rewarded video has paid out; the limit dialog consumes it. */
    val personalizedAds = MutableLiveData(false)
    protected val bannerState = MutableLiveData(Pair(AdState.IDLE, ""))
    val bannerLoadState: LiveData<Pair<AdState, String>> get() = bannerState
    /** Height in pixels of the detail banner: the adaptive size first, then the loaded ad's. */
    val bannerHeight = MutableLiveData(0)

    private val sdkReady = MutableLiveData(false)
    /** True once the ad SDK reported its initialisation, false again when the activity goes. */
    val adsReady: LiveData<Boolean> get() = sdkReady
    private val consentAvailable = MutableStateFlow(false)
    private var banner: View? = null
    val bannerView: View?
        @JvmName("bannerViewValue") get() = banner
    private var bannerFlag = false
    private var adsEnabled = true
    private var lastInterstitialTime = 0L

    abstract fun isRewardedLoaded(): Boolean
    abstract fun isInterstitialAvailable(): Boolean
    abstract fun isBannerAvailable(activity: Activity): Boolean
    abstract fun isRewardedAvailable(): Boolean
    abstract fun resetAdapter(activity: FragmentActivity, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?)
    abstract fun destroyAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?)
    abstract fun getPlacement(): String?
    abstract fun loadInterstitial()
    abstract fun loadRewarded()
    abstract fun wrapRecyclerAdapter(
        activity: FragmentActivity,
        originalAdapter: CardAdapter,
        lcOwner: LifecycleOwner
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>?
    abstract fun bindNativeAd(context: Context, streamAdFactory: AdLoader, index: Int)
    abstract fun loadBanner(activity: Activity, onBannerViewCreated: (View) -> Unit): Pair<View, LiveData<Pair<AdState, String>>>?
    abstract fun showBanner(view: View?, item: Item?)
    abstract fun destroyBanner(view: View)
    abstract fun showConsentDialog(activity: Activity, reset: Boolean, onResult: ((Boolean) -> Unit)?): Boolean
    abstract fun showConsentSettings(activity: Activity)
    abstract fun onAppStarted()
    abstract fun onDeclineRequested()
    abstract fun requestConsent(triggerType: ConsentTriggerType): Boolean

    open fun showInterstitial(context: Context, fromWhere: String): Boolean {
        Logger.log("showInterstitial from $fromWhere (state: ${adState.value})")
        return false
    }

    open fun showRewarded(fromWhere: String): Boolean {
        Logger.log("showRewarded from $fromWhere (state: ${rewardedState.value})")
        return false
    }

    /** Starts the SDK and the consent flow off the caller's frame. */
    fun initAsync(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main) { runBlockingInit(activity) }
    }

    suspend fun initialize(activity: Activity) = runBlockingInit(activity)

    open suspend fun runBlockingInit(activity: Activity) {
        onInit(activity)
    }

    open suspend fun onInit(activity: Activity) {
        Logger.log("AdMediation init ${javaClass.simpleName}")
    }

    /** Called after onboarding: the consent session is counted and the first interstitial asked for. */
    fun initAds() {
        onAppStarted()
        loadInterstitial()
    }

    fun loadAds() = loadInterstitial()

    /** The interstitial when the app comes back to the front. */
    fun showInterstitial(activity: Activity): Boolean =
        canShowInterstitial("AppBecomesActive") && showInterstitial(activity, "AppBecomesActive")

    fun applyConsent(triggerType: ConsentTriggerType) {
        requestConsent(triggerType)
    }

    fun consentState(): ConsentFormState = consentManager.formStateFlow.value

    fun createRewardedAd(): ConsentStatus = consentManager.consentStatusFlow.value

    /** Tells whether the UMP form became available; BaseActivity then asks for consent. */
    fun getPersonalizedConsent(): SharedFlow<Boolean> = consentAvailable

    fun applyUmpConsent(available: Boolean) {
        consentAvailable.value = available
    }

    fun isInterstitialReady(): Boolean = adState.value == AdState.READY

    /** The minimum interval since the last interstitial (RC mediation_main_interval_in_seconds) has passed. */
    fun isShareEnabled(): Boolean =
        System.currentTimeMillis() - lastInterstitialTime >= RemoteConfig.mediationMainIntervalInSeconds * 1000L

    fun shouldShowInterstitial(trigger: String): Boolean = adsEnabled && isShareEnabled()

    fun canShowInterstitial(fromWhere: String): Boolean = shouldShowInterstitial(fromWhere) && isInterstitialReady()

    fun recordInterstitialOpenTime() {
        lastInterstitialTime = System.currentTimeMillis()
    }

    /** After a purchase no interstitial comes until the interval has passed again. */
    fun markPurchased() {
        recordInterstitialOpenTime()
        setAdsEnabled(false)
    }

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    fun isTestMode(): Boolean = com.ixrito.app.Application.isDebug()

    fun isMediationReady(): Boolean = isFullscreenShown()

    /** Premium users see no ads, so they are not asked for ad consent either. */
    fun isConsentBlocked(): Boolean = !EntitlementStore.isEntitled()

    fun isFullscreenShown(): Boolean = sdkReady.value == true

    val isFullscreenShown: Boolean
        @JvmName("isFullscreenShownValue") get() = isFullscreenShown()

    fun setFullscreenShown(shown: Boolean) {
        sdkReady.value = shown
    }

    fun isBannerFlag(): Boolean = bannerFlag

    fun setBannerFlag(flag: Boolean) {
        bannerFlag = flag
    }

    fun initBanner(activity: Activity) {
        tv.teads.sdk.mediation.TeadsHelper.initialize()
    }

    fun isAdView(view: View?): Boolean = view is MaxAdView

    fun getBannerView(): View? = banner

    fun setBannerView(view: View?) {
        banner = view
    }

    suspend fun deviceTestId(context: Context): String? = withContext(Dispatchers.IO) {
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull()
    }

    fun showMediationDebugger(activity: Activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }

    fun onCreateActivity(activity: BaseActivity) {
        baseActivity = activity
    }

    fun onResumeActivity(activity: BaseActivity) {
        baseActivity = activity
    }

    fun onPauseActivity(activity: BaseActivity) {
        Logger.log("AdMediation pause ${activity.javaClass.simpleName}")
    }

    open fun onDestroyActivity(newBaseActivity: BaseActivity) {
        if (baseActivity === newBaseActivity) baseActivity = null
        setBannerView(null)
        setBannerFlag(false)
    }

    override fun toString(): String =
        "SDK ${AppLovinSdk.VERSION}, ready: ${isFullscreenShown()}, interstitial: ${adState.value}, rewarded: ${rewardedState.value}, banner: ${bannerState.value?.first}"

    companion object {
        @Volatile
        private var instance: AdMediation? = null

        /** One mediator for the app: every injection point shares it. */
        @Synchronized
        fun getInstance(application: com.ixrito.app.Application, consentManager: ConsentManager): AdMediation =
            instance ?: MaxMediation(application, consentManager).also { instance = it }
    }
}
