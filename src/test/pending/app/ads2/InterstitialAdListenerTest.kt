package app.ads2

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import ads.AdMediation
import ads.AdState
import app.consent.ConsentManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Pending: InterstitialAdListener and MaxMediation need com.ixrito.app.Application and BaseActivity,
// which do not compile yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterstitialAdListenerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val application = Application().apply { analytics = Analytics(activity) }

    @Test
    fun loadFailuresRetryAfterTwoToTheNSecondsCappedAt64() {
        val state = MutableLiveData(AdState.LOADING)
        val listener = InterstitialAdListener(MaxInterstitialAd("unit", activity), application, state) {}
        val looper = shadowOf(Looper.getMainLooper())
        val delays = (1..8).map {
            val before = looper.nextScheduledTaskTime.toMillis()
            listener.onAdLoadFailed("unit", null)
            (looper.nextScheduledTaskTime.toMillis() - maxOf(before, 0)).also { looper.runToEndOfTasks() }
        }
        assertEquals(listOf(2000L, 4000L, 8000L, 16000L, 32000L, 64000L, 64000L, 64000L), delays)
        looper.idle()
        assertEquals(AdState.FAILED, state.value)
    }

    @Test
    fun showInterstitialIsFalseWhileNoAdIsReady() {
        val mediation = AdMediation.getInstance(application, ConsentManager())
        assertFalse(mediation.isInterstitialReady())
        assertFalse(mediation.showInterstitial(activity, "Main"))
    }
}
