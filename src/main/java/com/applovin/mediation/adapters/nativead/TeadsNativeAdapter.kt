/*
 * Handles a MAX request for a Teads native ad. loadAd parses the placement ID and settings,
 * applies them through TeadsContextAdapter, and requests a native placement with this object as
 * the Teads listener. Teads callbacks are then relayed to the MAX listener: a received ad goes to
 * TeadsMaxNativeAdMapper, failures become MaxAdapterErrors with fixed codes, and clicks and
 * impressions are forwarded. loadAd must run before any callback, because it sets the lateinit
 * listener and activity reference.
 */
package com.applovin.mediation.adapters.nativead

import android.app.Activity
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.TeadsContextAdapter
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.NativeAd
import tv.teads.sdk.NativeAdListener
import tv.teads.sdk.TeadsMediationSettings
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.mediation.TeadsAdapterListener
import tv.teads.sdk.utils.logger.TeadsLog
import java.lang.ref.WeakReference

/**
 * TeadsNativeAdapter is a MAX mediation custom SDK adapter.
 * It's used for nativead format.
 */
internal class TeadsNativeAdapter : NativeAdListener {
    private var teadsListener: TeadsAdapterListener? = null
    private var nativeAd: NativeAd? = null
    /**
     * This is lateinit, so any callback that fires before loadAd assigns it throws.
     */
    private lateinit var maxAdapterListener: MaxNativeAdAdapterListener
    private lateinit var weakContext: WeakReference<Activity>

    fun loadAd(
        responseParameters: MaxAdapterResponseParameters,
        activity: Activity,
        adapterListener: MaxNativeAdAdapterListener,
    ) {
        maxAdapterListener = adapterListener
        weakContext = WeakReference(activity)

        val teadsSettings = responseParameters.localExtraParameters["teadsSettings"]
        // The placement ID must parse as an Int. A null or non-numeric value such as "abc" throws,
        // which is reported as error -5209, and the request stops before any settings are applied.
        val placementId = try {
            responseParameters.thirdPartyAdPlacementId.toInt()
        } catch (_: Exception) {
            adapterListener.onNativeAdLoadFailed(
                MaxAdapterError(-5209, "PID is null or malformed. aborted.")
            )
            return
        }

        // Settings are decoded from the string form of the "teadsSettings" local extra. When that
        // extra is absent, default settings are used and a warning is logged.
        val mediationSettings = teadsSettings?.let {
            TeadsMediationSettings.fromJsonDecoded(json = it.toString())
        } ?: run {
            TeadsLog.w(
                tag = AdapterName,
                message = "No Settings were found, using default. Some settings will be not enabled (adOpportunity, slot resize...)",
            )
            TeadsMediationSettings()
        }

        TeadsContextAdapter.applySettings(mediationSettings)
        // The listener key selects a listener registered in TeadsContextAdapter. When none is
        // found, teadsListener stays null and opportunity views are dropped.
        teadsListener = TeadsContextAdapter.getListener(mediationSettings.adRequestSettings.listenerKey)

        TeadsSDK
            .createNativePlacement(
                activity = activity,
                placementId = placementId,
                placementSettings = mediationSettings.adPlacementSettings,
            )
            .requestAd(mediationSettings.adRequestSettings, this)
    }

    //region NativeAdListener
    override fun adOpportunityTrackerView(view: AdOpportunityTrackerView) {
        teadsListener?.adOpportunityTrackerView(view)
    }

    override fun onAdClicked() {
        maxAdapterListener.onNativeAdClicked()
    }

    override fun onAdError(code: Int, description: String) {
        // The Teads code is ignored, so every ad error maps to -5205 with the Teads description.
        maxAdapterListener.onNativeAdLoadFailed(
            MaxAdapterError(-5205, description)
        )
    }

    override fun onAdImpression() {
        // A Teads impression is reported to MAX as the ad being displayed, with no extra info.
        maxAdapterListener.onNativeAdDisplayed(null)
    }

    override fun onAdReceived(adData: NativeAd) {
        // The ad is kept in a field. The mapper reports load success or failure through the MAX
        // listener itself.
        nativeAd = adData
        TeadsMaxNativeAdMapper(
            nativeAd = adData,
            weakContext = weakContext,
            nativeAdListener = maxAdapterListener,
        )
    }

    override fun onFailToReceiveAd(failReason: String) {
        // A failure to receive an ad is reported as -5201, carrying the Teads reason text.
        maxAdapterListener.onNativeAdLoadFailed(
            MaxAdapterError(-5201, failReason)
        )
    }

    companion object {
        private const val AdapterName = "TeadsNativeAdapter"
    }
}
//endregion
