package app.billing

import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Update decisions of CandyUpdateManager against Play's FakeAppUpdateManager (version 629 offered). */
@RunWith(RobolectricTestRunner::class)
class CandyUpdateManagerTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startFirebase() {
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                listOf("com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar", "com.google.firebase.remoteconfig.RemoteConfigRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        FirebaseApp.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
    }

    private fun updateTypeWithForceVersion(forceVersion: Int): Int? {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("force_update_version" to forceVersion.toString()))
        while (!task.isComplete) Thread.sleep(10)
        val manager = CandyUpdateManager(FakeAppUpdateManager(app), Analytics(app))
        runBlocking { manager.checkForUpdate(force = true) }
        return (manager.getUpdateStateFlow().value as? AppUpdateFlow.StartUpdateFlow)?.updateType
    }

    @Test
    fun availableUpdateIsFlexibleAboveTheForcedVersionAndImmediateUpToIt() {
        assertEquals(AppUpdateType.FLEXIBLE, updateTypeWithForceVersion(600))
        assertEquals(AppUpdateType.IMMEDIATE, updateTypeWithForceVersion(629))
    }

    @Test
    fun noUpdateLeavesTheStateUnset() {
        val manager = CandyUpdateManager(FakeAppUpdateManager(app), Analytics(app))
        runBlocking { manager.checkForUpdate(force = false) }
        assertNull(manager.getUpdateStateFlow().value)
    }
}
