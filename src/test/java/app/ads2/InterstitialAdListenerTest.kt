/*
 * Checks InterstitialAdListener's retry timing after load failures on Robolectric's paused main
 * looper, and checks that AdMediation does not show an interstitial when none is loaded.
 */
package app.ads2

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import ads.AdMediation
import ads.AdState
import app.consent.ConsentManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrito.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdListenerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val application = RuntimeEnvironment.getApplication() as Application

    @Test
    fun loadFailuresRetryAfterTwoToTheNSecondsCappedAt64() {
        val state = MutableLiveData(AdState.LOADING)
        val listener = InterstitialAdListener(MaxInterstitialAd("unit", activity), application, state) {}
        val looper = shadowOf(Looper.getMainLooper())
        looper.runToEndOfTasks() // what the app's start left queued
        // Each round does four things in order. It fails a load, then runs what was posted at
        // once. It then reads, from the looper clock, the delay until the next scheduled task,
        // which is the retry. Finally it runs that retry so the next round starts from a clean
        // queue.
        val delays = (1..8).map {
            listener.onAdLoadFailed("unit", null)
            looper.idle() // the state posted at once
            (looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()).also { looper.runToEndOfTasks() }
        }
        // Failures 1 to 6 wait 2^1 to 2^6 seconds, and failures 7 and 8 stay at 64 seconds.
        assertEquals(listOf(2000L, 4000L, 8000L, 16000L, 32000L, 64000L, 64000L, 64000L), delays)
        looper.idle()
        // After the eighth failure the last state posted is FAILED.
        assertEquals(AdState.FAILED, state.value)
    }

    @Test
    fun showInterstitialIsFalseWhileNoAdIsReady() {
        val mediation = AdMediation.getInstance(application, ConsentManager())
        assertFalse(mediation.isInterstitialReady())
        assertFalse(mediation.showInterstitial(activity, "Main"))
    }
}
