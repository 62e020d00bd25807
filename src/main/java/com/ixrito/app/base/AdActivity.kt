/*
 * An activity base that ties interstitial loading and the ad mediator's lifecycle hooks to app
 * startup. onCreate waits for the MainInitializer state to reach DONE and then calls
 * onCreateActivity. Pause, resume and destroy are forwarded only if the state is DONE at that
 * moment. observeAdsState connects adsReady to adsInitialized, which loads an interstitial once
 * the SDK reports ready and UserUtil.shouldPromptLogin() returns true.
 */
package com.ixrito.app.base

import android.os.Bundle
import app.billing.UserUtil
import app.launch.MainInitializer
import app.util2.tryOrLog
import logging.Logger
import insets.InsetsHelper

abstract class AdActivity : BaseActivity() {

    private fun adsInitialized(adSdkInitialized: Boolean?) {
        // The flag is compared with == true, so both null and false count as not initialized.
        if (adSdkInitialized == true) {
            if (UserUtil.shouldPromptLogin()) {
                Logger.info("interstitial adsInitialized: $adSdkInitialized start loading")
                tryOrLog { loadInterstitial() }
            } else {
                Logger.info("interstitial adsInitialized: BUT isAdEnabled = false")
            }
        } else {
            Logger.info("interstitial ads not initialized: $adSdkInitialized")
        }
    }

    /**
     * override this method appropriately
     */
    protected open fun observeAdsState() {
        adManager.adsReady.observe(this, ::adsInitialized)
    }

    /**
     * override this method appropriately
     */
    protected open fun canShowAds(): Boolean {
        return adManager.isInterstitialReady()
    }

    /**
     * override this method appropriately
     */
    protected open fun loadInterstitial() {
        // The same shouldPromptLogin check runs again here, so a direct call to loadInterstitial
        // is also guarded.
        if (UserUtil.shouldPromptLogin()) {
            adManager.loadInterstitial()
        } else {
            Logger.info("loadInterstitial failed isAdEnabled = false")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InsetsHelper.setupEdgeToEdge(window.decorView, true)
        super.onCreate(savedInstanceState)
        // If startup has already finished, LiveData delivers DONE once the activity becomes
        // active, so onCreateActivity still runs. It runs again each time the state is set to
        // DONE.
        mainInitializer.state.observe(this) { state ->
            if (state == MainInitializer.State.DONE) {
                adManager.onCreateActivity(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The current value is read rather than observed, so while startup is unfinished the
        // mediator never hears of this activity's destroy, pause or resume.
        if (mainInitializer.state.value == MainInitializer.State.DONE) {
            adManager.onDestroyActivity(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mainInitializer.state.value == MainInitializer.State.DONE) {
            adManager.onPauseActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mainInitializer.state.value == MainInitializer.State.DONE) {
            adManager.onResumeActivity(this)
        }
    }

}
