/*
 * Turns AppLovin MAX interstitial callbacks into AdState values posted to the shared LiveData. It
 * reloads the ad after the ad closes, fails to show or fails to load. Load failures are sent to
 * analytics and retried on the main looper, with a delay that doubles with each failure in a row.
 * A successful load resets that count. A display failure reloads at once, without the delay.
 */
package app.ads2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrito.app.Application
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import ads.AdState
import logging.Logger

class InterstitialAdListener(
    private val maxInterstitialAd: MaxInterstitialAd,
    private val application: Application,
    private val stateInterstitial: MutableLiveData<AdState>,
    private val onAdOpened: () -> Unit
) : MaxAdListener {
    /**
     * Counts load failures in a row since the last successful load; it is kept as a Double so it
     * can be passed straight to min and pow.
     */
    private var retryCount = 0.0
    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0.0
        stateInterstitial.postValue(AdState.READY)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Logger.error("Interstitial onAdFailedToLoad: $ad")
        stateInterstitial.postValue(AdState.FAILED)
        // Reloads immediately and leaves retryCount unchanged, so a show failure does not add to
        // the backoff.
        maxInterstitialAd.loadAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        stateInterstitial.postValue(AdState.OPENED)
        onAdOpened()
    }

    override fun onAdClicked(ad: MaxAd) {
        stateInterstitial.postValue(AdState.CLICKED)
    }

    override fun onAdHidden(ad: MaxAd) {
        stateInterstitial.postValue(AdState.CLOSED)
        // Preloads the next interstitial as soon as the current one is closed.
        maxInterstitialAd.loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Logger.error("Interstitial onAdFailedToLoad: $adUnitId")
        stateInterstitial.postValue(AdState.FAILED)
        // With an adUnitId, the mediated network code and message are added; if error is null, the
        // code is logged as the string "null" and the message as null.
        if (adUnitId != null) {
            application.analytics.logEvent(
                "mediation_interstitial_failed",
                "adapter" to "max",
                "errorCode" to error?.mediatedNetworkErrorCode.toString(),
                "errorMessage" to error?.mediatedNetworkErrorMessage
            )
        } else {
            application.analytics.logEvent("mediation_interstitial_failed", "adapter" to "max")
        }
        // Exponential backoff: 2^n seconds, capped at 2^6 seconds
        val retryDelay = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6.0, ++retryCount)).toLong()
        )
        // The pre-increment makes the first failure wait 2^1 = 2 s, the second 4 s, and the sixth
        // and later 2^6 = 64 s; the retry always runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            maxInterstitialAd.loadAd()
        }, retryDelay)
    }
}
