/*
 * Runs HomeActivity with a CandyUpdateManager over Play's FakeAppUpdateManager and walks one
 * update from start to finish. The forced check opens Play's confirmation dialog, then the
 * simulated user accepts and the download finishes. The app's snackbar appears, and tapping
 * Restart brings up the install splash screen.
 */
package app.billing

import android.view.View
import backend.Backend
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The in-app update from home: Play's update flow starts, and a finished download offers a restart that installs it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class UpdateJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun anAvailableUpdateIsDownloadedThroughPlayAndTheSnackbarRestartsIntoIt() {
        val component = start.appComponentOn(backend)
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        // Play's own test double for the phone's Play Store; the app's manager takes its forced check as "version 629 offered"
        val play = FakeAppUpdateManager(app)
        val manager = CandyUpdateManager(play, app.analytics)
        // The provider is replaced before HomeActivity is built, so the activity gets this manager
        // instead of the component's own.
        component.inAppUpdateControllerProvider = javax.inject.Provider { manager }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Waits for the home screen's action_new view, so the update check runs on a home screen
        // that is up.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null }
        activity.viewModel.checkForUpdate(forceCheck = true)
        runFrames(root, 5_000) { play.isConfirmationDialogVisible }
        assertTrue(play.isConfirmationDialogVisible)
        // These three calls move FakeAppUpdateManager through acceptance, download start and
        // download completion, the states the app reacts to.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        runFrames(root, 10_000) { find(root, "An update has been downloaded") != null }
        assertTrue(visibleTexts(root).toString(), find(root, "An update has been downloaded") != null)
        // Tapping Restart is expected to complete the update, which FakeAppUpdateManager shows as
        // its install splash screen.
        tap(find(root, "Restart"))
        runFrames(root, 5_000) { play.isInstallSplashScreenVisible }
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
