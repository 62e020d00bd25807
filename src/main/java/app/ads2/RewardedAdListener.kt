/*
 * Maps MAX rewarded-ad callbacks onto a LoadingState LiveData and a reward flag, writing both
 * through postValueIfChanged. The ad is reloaded right away after a load failure, a hide or a
 * display failure, with no delay and no retry limit. A reward posts COMPLETED and then sets
 * rewardAvailable to true. Nothing in this class sets it back to false, so the owner of that
 * LiveData must reset it.
 */
package app.ads2

import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ixrito.app.Application
import app.util2.postValueIfChanged
import loading.LoadingState
import logging.Logger

class RewardedAdListener(
    private val maxRewardedAd: MaxRewardedAd,
    private val application: Application,
    private val _stateRewardedVideo: MutableLiveData<LoadingState>,
    private val rewardAvailable: MutableLiveData<Boolean>,
    private val onAdClicked: () -> Unit
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        // SUCCESS is posted only when the ad reports ready; otherwise this load callback leaves
        // the state as it was.
        if (maxRewardedAd.isReady()) {
            Logger.debug("RewardedVideo onAdLoaded")
            _stateRewardedVideo.postValueIfChanged(LoadingState.SUCCESS)
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // The reload is requested before FAILED is posted, so every load failure starts another
        // load at once.
        maxRewardedAd.loadAd()
        _stateRewardedVideo.postValueIfChanged(LoadingState.FAILED)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Logger.debug("RewardedVideo onAdDisplayed")
        _stateRewardedVideo.postValueIfChanged(LoadingState.STARTED)
    }

    override fun onAdClicked(ad: MaxAd?) {
        Logger.debug("RewardedVideo onAdClicked")
        _stateRewardedVideo.postValueIfChanged(LoadingState.CLICKED)
        // With no argument, this call resolves to the constructor's () -> Unit property, because
        // the member overload needs a MaxAd argument.
        onAdClicked()
    }

    override fun onAdHidden(ad: MaxAd?) {
        Logger.debug("RewardedVideo onAdHidden")
        // Hiding does not change the state, so it keeps the last value posted, such as COMPLETED
        // or CLICKED, until the next load result.
        maxRewardedAd.loadAd()
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        Logger.debug("RewardedVideo onRewardedVideoAdRewarded")
        _stateRewardedVideo.postValueIfChanged(LoadingState.COMPLETED)
        rewardAvailable.postValueIfChanged(true)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Logger.debug("RewardedVideo onRewardedVideoAdShowFailed $ad")
        _stateRewardedVideo.postValueIfChanged(LoadingState.FAILED)
        maxRewardedAd.loadAd()
        // The extra error fields are logged only when ad is non-null; a null error still gives
        // "null" for the code.
        if (ad != null) {
            application.analytics.logEvent(
                "mediation_rewardedvideo_failed",
                "adapter" to "max",
                "errorCode" to error?.mediatedNetworkErrorCode.toString(),
                "errorMessage" to error?.mediatedNetworkErrorMessage
            )
        } else {
            application.analytics.logEvent("mediation_rewardedvideo_failed", "adapter" to "max")
        }
    }

    /**
     * These overrides are empty and are present only because MaxRewardedAdListener requires them.
     */
    override fun onRewardedVideoStarted(ad: MaxAd?) {}

    override fun onRewardedVideoCompleted(ad: MaxAd?) {}
}
