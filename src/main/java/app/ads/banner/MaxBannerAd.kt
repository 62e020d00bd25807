/*
 * Wraps a MaxAdView as a stream ad and resizes it to the aspect ratio that the Teads mediation
 * adapter reports. bind stores the view and registers a TeadsRatioListener with TeadsHelper, and
 * puts that listener's key into the Teads settings stored on the view. When a ratio arrives, the
 * listener waits for the view to be attached if it is not yet, then schedules a one-shot pre-draw
 * task that sets the width to MATCH_PARENT and the height from the ratio. The latest pre-draw
 * subscription is kept on the ad so clear can cancel a pending resize, and destroy detaches the
 * listener and tears down the view.
 */
package app.ads.banner

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import app.ads.stream.BaseStreamAd
import base.ViewReplacer
import com.applovin.mediation.ads.MaxAdView
import com.ixrito.app.R
import logging.Logger
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdRatio
import tv.teads.sdk.TeadsMediationSettings
import tv.teads.sdk.mediation.TeadsAdapterListener
import tv.teads.sdk.mediation.TeadsHelper

class MaxBannerAd : BaseStreamAd() {
    var adView: MaxAdView? = null
    var fullSpan: Boolean = false
    /**
     * Key returned by TeadsHelper.attachListener, or null while no listener is registered; it
     * links the settings sent with the ad to this ad's listener.
     */
    private var listenerKey: Int? = null
    /**
     * Written by TeadsRatioListener, and each new ratio overwrites it, so clear can cancel only
     * the most recent pending resize.
     */
    private var preDrawSubscription: OneShotPreDrawListener? = null

    /**
     * MaxBannerLoader calls this before loadAd, so the Teads settings are already on the view when
     * the request starts.
     */
    fun bind(adView: MaxAdView, fullSpan: Boolean) {
        this.fullSpan = fullSpan
        this.adView = adView
        setupTeads(adView)
    }

    /**
     * The cast throws ClassCastException if the row view is not a ViewGroup; the pending resize is
     * cancelled first so it cannot run against a view that has left the row.
     */
    override fun clear(view: View) {
        Logger.log("clear")
        preDrawSubscription?.removeListener()
        val parent = view as ViewGroup
        parent.removeAllViews()
    }

    override fun destroy() {
        detachTeadsListener()

        adView?.let {
            val preDrawRunnable = EmptyPreDrawRunnable(it)
            // Registers a pre-draw listener with a no-op runnable on the view before the view is
            // removed from its parent and destroyed.
            OneShotPreDrawListener.add(it, preDrawRunnable)
            ViewReplacer.removeSelf(it)
            it.destroy()
            it.setListener(null)
            it.setRevenueListener(null)
            adView = null
        }
    }

    override fun prepare(view: View) {
        Logger.log("prepare")
    }

    /**
     * Detaching before attaching means rebinding the same ad leaves only one of its listeners
     * registered in TeadsHelper.
     */
    private fun setupTeads(adView: MaxAdView) {
        TeadsHelper.initialize()

        // Detach the current Teads listener.
        detachTeadsListener()

        // Attach a fresh listener for this ad view.
        attachTeadsListener(adView)

        // Create Teads SDK settings and integrate them with the Max SDK
        val settingsBuilder = TeadsMediationSettings.Builder()
            .setMediationListenerKey(listenerKey ?: 0)
            .pageSlotUrl("https://" + adView.context.getString(R.string.app_indexing_host))
        settingsBuilder.enableLocation()
        // The settings are serialized to JSON and stored under the "teadsSettings" key, together
        // with the listener key and a page slot URL built from the app indexing host.
        adView.setLocalExtraParameter(
            "teadsSettings",
            settingsBuilder.build().toJsonEncoded()
        )
    }

    private fun attachTeadsListener(adView: MaxAdView) {
        val teadsRatioListener = TeadsRatioListener(adView, this)
        listenerKey = TeadsHelper.attachListener(teadsRatioListener)
    }

    /**
     * Does nothing when no key is held; clearing the key keeps a second call, as from destroy
     * after a rebind, from detaching twice.
     */
    private fun detachTeadsListener() {
        listenerKey?.let {
            TeadsHelper.detachListener(it)
            listenerKey = null
        }
    }

    class EmptyPreDrawRunnable(private val view: View) : Runnable {
        override fun run() {

        }
    }

    /**
     * Holds the owning ad only so it can store the pre-draw subscription there.
     */
    class TeadsRatioListener(
        private val view: MaxAdView,
        private val ad: MaxBannerAd
    ) : TeadsAdapterListener {
        override fun adOpportunityTrackerView(
            trackerView: AdOpportunityTrackerView
        ) {
            Logger.log("teads# adOpportunityTrackerView: ${trackerView.hasBeenTracked}")
        }

        /**
         * Both attachment checks must fail before it waits for attachment. Each ratio that arrives
         * while detached adds another AttachStateListener, and each of those schedules its own
         * resize once the view is attached.
         */
        override fun onRatioUpdated(adRatio: AdRatio) {
            Logger.log("teads# onRatioUpdated: $adRatio -> isAttached: ${view.isAttachedToWindow}")
            if (view.isAttachedToWindow) {
                ad.preDrawSubscription = subscribePreDraw(adRatio)
            } else {
                if (ViewCompat.isAttachedToWindow(view)) {
                    ad.preDrawSubscription = subscribePreDraw(adRatio)
                } else {
                    // Not attached, wait for `onViewAttachedToWindow`.
                    view.addOnAttachStateChangeListener(
                        AttachStateListener(
                            view,
                            ad,
                            this,
                            adRatio
                        )
                    )
                }
            }
        }

        /**
         * The ad view is passed as both the view and the view to resize.
         */
        private fun subscribePreDraw(adRatio: AdRatio): OneShotPreDrawListener {
            return OneShotPreDrawListener.add(
                view,
                RatioLayoutRunnable(
                    view,
                    view,
                    adRatio
                )
            )
        }

        /**
         * Removes itself on the first attach, so it schedules at most one resize for the ratio it
         * was created with.
         */
        class AttachStateListener(
            private val target: View,
            private val ad: MaxBannerAd,
            private val listener: TeadsRatioListener,
            private val ratio: AdRatio
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                target.removeOnAttachStateChangeListener(this)
                ad.preDrawSubscription = listener.subscribePreDraw(ratio)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }

        private class RatioLayoutRunnable(
            private val view: View,
            private val adView: MaxAdView,
            private val ratio: AdRatio
        ) : Runnable {
            /**
             * Runs just before the next draw, after layout, so measuredWidth holds the laid-out
             * width that the height is computed from; assigning layoutParams back requests a new
             * layout at that height.
             */
            override fun run() {
                val originalLayoutParams = adView.layoutParams
                if (originalLayoutParams != null) {
                    originalLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    originalLayoutParams.height =
                        ratio.calculateHeight(adView.measuredWidth)
                    Logger.log("teads# onRatioUpdated: ${originalLayoutParams.width} x ${originalLayoutParams.height}")
                    adView.layoutParams = originalLayoutParams
                } else {
                    // Reached when the ad view has no layout params, for example before it has
                    // been added to a parent.
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
            }
        }
    }
}
