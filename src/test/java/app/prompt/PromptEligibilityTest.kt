/*
 * Checks when RatingConfig.shouldShowRating says yes, depending on the start count, the trigger, a
 * per-process flag and the rated preference. setUp points Pref at the default shared preferences
 * and clears both the rated preference and ratingShown, because their values persist across tests
 * in the same process.
 */
package app.prompt

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import com.ixrito.app.core.rc.model.RatingConfig
import com.ixrito.app.core.rc.model.RatingTrigger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pref.Pref

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptEligibilityTest {

    private val config = RatingConfig(trigger = RatingTrigger.MAIN, minSession = 3, repeat = 5)

    @Before
    fun setUp() {
        Pref.init(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()), null)
        runBlocking { AppPrefs.rated.setAsync(false) }
        ratingShown = false
    }

    private fun dueOnStart(starts: Long, trigger: RatingTrigger = RatingTrigger.MAIN): Boolean {
        // Clearing ratingShown before each query judges every start count alone, since the second
        // test shows that a positive answer is not repeated within the process.
        ratingShown = false
        runBlocking { AppPrefs.appStarts.setAsync(starts) }
        return config.shouldShowRating(trigger)
    }

    @Test
    fun ratingIsDueOnTheMinimumSessionAndEveryRepeatAfterIt() {
        // With minSession 3 and repeat 5, starts 1 to 16 are expected to be due only at 3, 5, 10
        // and 15.
        assertEquals(listOf(3L, 5L, 10L, 15L), (1L..16L).filter { dueOnStart(it) })
        assertEquals(false, dueOnStart(10L, RatingTrigger.SHARE))
    }

    @Test
    fun ratingIsOfferedOncePerProcessAndNeverAfterRated() {
        runBlocking { AppPrefs.appStarts.setAsync(10L) }
        assertEquals(true, config.shouldShowRating(RatingTrigger.MAIN))
        assertEquals(false, config.shouldShowRating(RatingTrigger.MAIN))
        runBlocking { AppPrefs.rated.setAsync(true) }
        assertEquals(false, dueOnStart(10L))
    }
}
