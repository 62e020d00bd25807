/*
 * Drives the onboarding launcher and the notification prompt rules from one app component on a
 * local Backend, with no activity. The component is reset to a fresh install with the app's Remote
 * Config defaults. Onboarding steps come from an onboarding_app_dialog value and pass through the
 * DialogStack: invokeNextDialog shows each step, and its primary click plus a dismissal moves on
 * to the next. The prompt checks go through checkPermission of featureFlagsProvider and the
 * launcher's introEvents flow.
 */
package app.intro

import android.Manifest
import android.os.Looper
import app.prefs.AppPrefs
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.home.profile.remoteConfigDefaults
import com.ixrito.common.intro.IntroEvent
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notification.NotificationPermissionTrigger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Onboarding steps (IntroUtil over the app's DialogStack) and the notification permission prompt's rules, from the app component. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class IntroJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    /**
     * freshInstall runs before remoteConfigDefaults, once per test instance.
     */
    private val component = start.appComponentOn(backend).also { freshInstall(); remoteConfigDefaults() }

    /** The app's own Remote Config defaults back (as its start sets them), for the tests after this one in the JVM. */
    @After
    fun stop() {
        // Stops this instance's server.
        backend.stop()
        remoteConfigDefaults()
    }

    /**
     * Five rounds of running main-looper work with a 20 ms pause, so work that leaves the main
     * thread has time to post back.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun onboardingShowsItsStepsInTurnAndEndsOnce() {
        // Two onboarding steps, Welcome then Vote.
        remoteConfigDefaults("onboarding_app_dialog" to
            """{"dialogs":[{"type":"ONBOARDING_STEP","title":"Welcome"},{"type":"ONBOARDING_STEP","title":"Vote"}]}""")
        // Clears both flags so onboarding runs from its first step.
        runBlocking { AppPrefs.instance.onboarded.setAsync(false); AppPrefs.instance.notificationDialogOnboardingShown.setAsync(false) }
        val stack = component.dialogManager()
        val intro = component.dialogLauncher()
        var ended = 0
        // Counts calls to the end callback, which must run exactly once.
        intro.start { ended++ }
        idle()
        stack.invokeNextDialog(); idle()
        assertEquals("Welcome", stack.currentFlow.value?.title)
        // The onboarded flag is already set while the first step shows.
        assertTrue(AppPrefs.instance.onboarded.value)

        // A primary click and a dismissal move on to the next step.
        stack.currentFlow.value!!.onPrimaryClick.invoke(""); stack.dismissCurrent(); idle()
        stack.invokeNextDialog(); idle()
        assertEquals("Vote", stack.currentFlow.value?.title)
        // Onboarding has not ended before the last step is clicked.
        assertEquals(0, ended)
        stack.currentFlow.value!!.onPrimaryClick.invoke(""); idle()
        // The last step's primary click ends onboarding, before any dismissal.
        assertEquals(1, ended)

        // onboarded: a later start shows nothing
        stack.dismissCurrent(); idle()
        // Onboarding is already done, so this start queues nothing.
        intro.start { ended++ }
        idle()
        // The queue stays empty and the callback does not run again.
        assertEquals(0, stack.size())
        assertEquals(1, ended)
    }

    @Test
    fun notificationPromptIsAskedOncePerTriggerAndNotWithThePermission() {
        runBlocking {
            // Clears both triggers' shown flags so each can fire once.
            AppPrefs.instance.notificationDialogOnboardingShown.setAsync(false); AppPrefs.instance.notificationDialogLoginShown.setAsync(false)
        }
        val permissions = component.featureFlagsProvider.get()
        val events = mutableListOf<Pair<IntroEvent, Any?>>()
        val intro = component.dialogLauncher()
        // Collects the events on the main dispatcher; cancelled at the end so it does not outlive
        // the test.
        val collector = GlobalScope.launch(Dispatchers.Main) { intro.introEvents.collect { events += it.content } }
        idle()

        // The first ask for a trigger passes and a second ask for the same trigger fails.
        assertTrue(permissions.checkPermission(NotificationPermissionTrigger.ONBOARDING))
        assertFalse(permissions.checkPermission(NotificationPermissionTrigger.ONBOARDING))
        // after the login's edit-profile step the prompt is asked for once (LOGIN)
        intro.showEditProfileDialog()
        // Called twice, yet only one event is expected.
        intro.showEditProfileDialog()
        idle()
        // Exactly one prompt event, carrying the LOGIN trigger.
        assertEquals(listOf(IntroEvent.NOTIFICATION_DIALOG to NotificationPermissionTrigger.LOGIN), events)

        // Grants the notification permission to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, the prompt is refused even for a trigger not asked before.
        assertFalse(permissions.checkPermission(NotificationPermissionTrigger.SUBSCRIBE_TAG))
        collector.cancel()
    }
}
