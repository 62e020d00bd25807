/*
 * A base activity that drives app startup and consent prompting. It does so through the injected
 * MainInitializer and the AdMediation obtained from a Hilt entry point. onCreate observes the
 * initializer state: IDLE sets the secure window via initView and launches initialization, and
 * DONE calls onInitialized, which starts a consent listener at most once. A change of system
 * language re-runs the remote config fetch. The analytics helpers pass events straight to the
 * injected Analytics.
 */
package com.ixrito.app.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import ads.AdMediation
import app.billing.UserUtil
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.ads.consent.ConsentTriggerType
import app.launch.MainInitializer
import com.ixrito.app.util.Analytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import app.util2.observeEvent
import app.util2.tryOrLog
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import androidx.navigation.findNavController
import app.prefs.AppPrefs
import app.prefs.defaultSettings
import app.remoteconfig.RemoteConfig
import insets.InsetsHelper
import dagger.hilt.android.EntryPointAccessors

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mainInitializer: MainInitializer

    @Inject
    lateinit var myApplication: Application

    /**
     * The mediator is resolved through ViewModelHost on first access, not at construction, and
     * later accesses reuse the same instance.
     */
    val adManager: AdMediation by lazy {
        EntryPointAccessors.fromActivity(this, ViewModelHost::class.java).provideViewModel()
    }

    /** Runs once both initializers are done: the screenshot block needs Remote Config and the user's role. */
    protected open fun initView(setListeners: Boolean? = false) = setSecureFlag()

    /** Startup is done: the ad mediator shows its ads over this activity from now on (as AdActivity does). */
    protected fun initBase() = adManager.onCreateActivity(this)

    /** The ads SDK is ready: load the interstitial the way AdActivity does. */
    protected fun onAdsReady() {
        if (UserUtil.shouldPromptLogin()) adManager.loadInterstitial()
    }

    /**
     * The last system language code seen, used by onConfigurationChanged to detect a change.
     */
    private var currentLanguage: String? = null

    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface ViewModelHost {
        fun provideViewModel(): AdMediation
    }

    fun isConsentProcessRunning(): Boolean {
        return adManager.isRewardedAvailable()
    }

    protected fun getConsentState(): Any? {
        return adManager.consentState()
    }

    fun requestConsent(triggerType: ConsentTriggerType): Boolean {
        return adManager.requestConsent(triggerType)
    }

    /**
     * Callers must handle null unless a subclass overrides this.
     */
    open fun getNavController(): NavController? {
        return null
    }

    open fun onInitialized() {
        // A subclass that overrides onInitialized without calling super never starts the consent
        // listener.
        activateConsentListener()
    }

    fun setSecureFlag() {
        // When protection is off this returns without touching the window, so this method only
        // ever sets FLAG_SECURE and never clears it.
        if (!isSecureMode()) return
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isSecureMode(): Boolean {
        // Admins and moderators are always exempt. For anyone else the remote config flag decides,
        // so a regular user gets FLAG_SECURE only when isScreenshotProtection is true.
        return !UserUtil.isAdmin() && !UserUtil.isModerator() && RemoteConfig.isScreenshotProtection
    }

    open fun trackEvent(event: String) {
        analytics.logEventFiltered(event)
    }

    protected open fun trackEventWithParams(event: String, vararg pairs: Pair<String, Any>) {
        analytics.logEventWithPairs(event, *pairs)
    }

    protected open fun setAnalyticsProperty(name: String, value: String?) {
        analytics.setUserProperty2(name, value)
    }

    private fun mainInitializerStateChanged(state: MainInitializer.State) {
        Logger.info("resume mainInitializer state: $state")
        // initView runs before launch, so the secure flag is applied before startup begins. States
        // other than IDLE and DONE are ignored.
        when (state) {
            MainInitializer.State.IDLE -> {
                initView()
                mainInitializer.launch()
            }

            MainInitializer.State.DONE -> {
                onInitialized()
            }

            else -> {

            }
        }
    }

    /** Starts the launcher activity in a fresh task and closes this one. */
    fun restartApp() {
        // Without a launch intent for this package, the method does nothing and this activity
        // stays open.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        startActivity(android.content.Intent.makeRestartActivityTask(intent.component))
        finish()
    }

    fun restartInitializer() {
        mainInitializer.runRemoteConfigFetchAndActivateIt()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the language code is compared: switching from en-US to en-GB keeps "en" and does
        // not refetch.
        if (this.currentLanguage != Locale.getDefault().language) {
            Logger.info("System Language changed: " + Locale.getDefault().language)
            this.currentLanguage = Locale.getDefault().language
            restartInitializer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InsetsHelper.setupEdgeToEdge(window.decorView, true)
        super.onCreate(savedInstanceState)
        // An activity restored from saved state whose initializer has not finished sets up Giphy
        // and launches initialization itself in the defaultSettings() scope.
        if (savedInstanceState != null && !mainInitializer.isInitDone) {
            mainInitializer.initGiphy(this)
            defaultSettings().launch {
                mainInitializer.launch()

            }
        }
        try {
            // Window features must be requested before content is set, so a failure here is
            // printed and ignored rather than stopping onCreate.
            supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        mainInitializer.state.observe(this) { state ->
            mainInitializerStateChanged(state)
        }

        // This records the starting language that later configuration changes are compared
        // against.
        currentLanguage = Locale.getDefault().language
    }

    override fun onPostResume() {
        try {
            // If resuming throws, the error is logged and the navFragment controller navigates up
            // one level.
            super.onPostResume()
        } catch (ex: Exception) {
            Logger.error(ex)
            tryOrLog { findNavController(R.id.navFragment).navigateUp() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        tryOrLog {
            super.onSaveInstanceState(outState, outPersistentState)
        }
    }

    /**
     * This flag stays false while a banner is available, so each later onInitialized call checks
     * the banner again.
     */
    private var consentListenerActive = false

    private fun activateConsentListener() {
        if (consentListenerActive) return
        // The listener is installed only when no banner is available for this activity, and the
        // flag ensures it is installed at most once.
        if (!adManager.isBannerAvailable(this)) {
            consentListenerActive = true
            observeEvent(adManager.getPersonalizedConsent()) { available ->
                Logger.info("ConsentMediation UMP ---> available: $available ... isConsentProcessRunning ${!isConsentProcessRunning()}")
                // Only a true value ends the listening, and it does so even when no consent
                // request is made. False or null keep the listener waiting.
                if (available == true) {
                    // adsShownBefore is set before the request, so while it stays true this
                    // AVAILABLE request is skipped.
                    if (UserUtil.shouldPromptLogin() && !AppPrefs.adsShownBefore.get()) {
                        AppPrefs.adsShownBefore.set(true)
                        requestConsent(ConsentTriggerType.AVAILABLE)
                    }
                    // stop listening once consent became available
                    cancel()
                }
            }
        }
    }

    protected fun getConsentStatus(): Any? {
        return adManager.createRewardedAd()
    }

    companion object

}
