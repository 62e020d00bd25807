/*
 * Checks under Robolectric that setting a Pref reads back at once, reaches a listener as the main
 * looper runs, lands in the SharedPreferences passed to Pref.init, and is read by a fresh Pref on
 * the same key.
 */
package pref

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefTest {

    @Test
    fun writesReadsBackAndTellsItsListener() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        Pref.init(prefs, null)
        val appStarts = Pref("appstarts", 0L, asyncInit = false)
        val heard = LinkedBlockingQueue<Long>()
        appStarts.addListener { heard.add(it) }

        appStarts.set(5L)
        assertEquals(5L, appStarts.getValueOrDefault())
        var value: Long? = null
        // Up to 50 turns, each idling the main looper and then waiting 20 ms for the listener:
        // about one second before value stays null and the assertion fails.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            value = heard.poll(20, TimeUnit.MILLISECONDS)
            if (value != null) break
        }
        assertEquals(5L, value)
        assertEquals(5L, prefs.getLong("appstarts", 0))
        assertEquals(5L, Pref("appstarts", 0L, asyncInit = false).value)
    }
}
