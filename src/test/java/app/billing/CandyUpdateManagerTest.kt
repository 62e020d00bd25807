/*
 * Checks which Play update type CandyUpdateManager asks for. Each check sets force_update_version
 * as a Remote Config default, runs checkForUpdate and reads the StartUpdateFlow that the manager
 * publishes.
 */
package app.billing

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Update decisions of CandyUpdateManager against Play's FakeAppUpdateManager (version 629 offered). */
@RunWith(RobolectricTestRunner::class)
class CandyUpdateManagerTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @Before
    fun startApp() {
        // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer (Firebase) runs here.
        com.ixrito.app.launch.AppInitializer().create(app)
    }

    /**
     * Nothing is fetched in the test, so the default is the value the manager reads. The sleep
     * loop holds the manager back until the Task has completed.
     */
    private fun updateTypeWithForceVersion(forceVersion: Int): Int? {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("force_update_version" to forceVersion.toString()))
        while (!task.isComplete) Thread.sleep(10)
        val manager = CandyUpdateManager(FakeAppUpdateManager(app), app.analytics)
        runBlocking { manager.checkForUpdate(force = true) }
        return (manager.getUpdateStateFlow().value as? AppUpdateFlow.StartUpdateFlow)?.updateType
    }

    @Test
    fun availableUpdateIsFlexibleAboveTheForcedVersionAndImmediateUpToIt() {
        // Against the offered 629, a forced version of 600 gives FLEXIBLE, while a forced version
        // of 629 gives IMMEDIATE.
        assertEquals(AppUpdateType.FLEXIBLE, updateTypeWithForceVersion(600))
        assertEquals(AppUpdateType.IMMEDIATE, updateTypeWithForceVersion(629))
    }

    @Test
    fun noUpdateLeavesTheStateUnset() {
        val manager = CandyUpdateManager(FakeAppUpdateManager(app), app.analytics)
        // FakeAppUpdateManager reports no update until one is made available, so an unforced check
        // publishes nothing and the value stays null.
        runBlocking { manager.checkForUpdate(force = false) }
        assertNull(manager.getUpdateStateFlow().value)
    }
}
