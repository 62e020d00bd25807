/*
 * Drives the notification settings on a device with no Play services shadow configured. open
 * starts HomeActivity against a Backend, asks the home view model for the settings and returns the
 * PreferenceFragment that lands as primary navigation fragment. The test then clicks preferences
 * and reads AppPrefs, waiting frames after each click for the stored value rather than reading it
 * at once. The ringtone entry starts the system picker, and the test answers that request through
 * the shadow activity.
 */
package com.ixrito.app.ui.feature.preferences

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.runFrames

/** Notification settings on a device without Google Play services (Robolectric's own): the app's in-app switches and ringtone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class NotificationSwitchesTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own backend loaded from the data
     * file, and stop ends it after the test.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    /**
     * Both are set by open, and reading either before open throws.
     */
    private lateinit var activity: HomeActivity
    private lateinit var root: View

    @After
    fun stop() = backend.stop()

    @Test
    fun theInAppSwitchesAndTheRingtoneStoreWhatTheUserSets() {
        val settings = open()
        // Without Play services the in-app block is visible and the system channel entry is
        // hidden; PreferenceJobsTest checks the reverse on a Play services device.
        assertTrue(settings.findPreference<Preference>("pref_noty_old")!!.isVisible)
        assertFalse(settings.findPreference<Preference>("notifications_settings")!!.isVisible)
        fun switch(key: String) = settings.findPreference<TwoStatePreference>(key)!!
        // The order is main, private, daily, and every expected list passed to flip uses the same
        // order.
        fun state() = listOf(AppPrefs.notificationEnabled.value, AppPrefs.notificationPrivateEnabled.value, AppPrefs.notificationDailyEnabled.value)
        fun flip(key: String, expected: List<Boolean>) {
            switch(key).performClick()
            // Frames run until the triple matches or 3 seconds pass; the assertion after it fails
            // with the key as its message.
            runFrames(root, 3_000) { state() == expected }
            assertEquals(key, expected, state())
        }
        // All three are set on first, so the expected triples below follow from a known start.
        runBlocking { listOf(AppPrefs.notificationEnabled, AppPrefs.notificationPrivateEnabled, AppPrefs.notificationDailyEnabled).forEach { it.setAsync(true) } }
        // Each switch stores its own value; the main one off takes the private one along, and daily on brings the main one back.
        flip("notificationDailyEnabled", listOf(true, true, false))
        flip("notificationEnabled", listOf(false, false, false))
        // Traced: from true,true,false the main switch off gives false,false,false; daily on then
        // gives true,false,true, so the private switch stays off.
        flip("notificationDailyEnabled", listOf(true, false, true))

        settings.findPreference<Preference>("notifications_new_message_ringtone")!!.performClick()
        // This pops the intent the ringtone entry started for a result, so the reply below goes
        // back to that same request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val chosen = Uri.parse("content://media/internal/audio/media/7")
        // RESULT_OK with the picked-URI extra is delivered as the picker's answer.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chosen))
        // The pref holds the URI as a string, so it is compared with toString.
        runFrames(root, 1_000) { AppPrefs.sound.value == chosen.toString() }
        assertEquals(chosen.toString(), AppPrefs.sound.value)
    }

    private fun open(): PreferenceFragment {
        start.appComponentOn(backend)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        root = activity.window.decorView
        // The action_new view appearing marks home as laid out.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBaseViewModel().showSettings()
        // Waits until the primary navigation fragment is a PreferenceFragment that has a view,
        // then runs one more second of frames before the cast, which throws if navigation went
        // elsewhere.
        runFrames(root, 10_000) { (host.childFragmentManager.primaryNavigationFragment as? PreferenceFragment)?.view != null }
        runFrames(root, 1_000)
        return host.childFragmentManager.primaryNavigationFragment as PreferenceFragment
    }
}
