package app.remoteconfig

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.app.core.rc.model.LimitsConfig
import com.ixrito.app.core.rc.model.ShareType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Typed Remote Config values read through RemoteValues: JSON keys fill in, the rest keep their defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigTest {

    /** The manifest here is not merged with the Firebase AARs', so their component registrars are listed by hand. */
    private fun registerFirebaseComponents() {
        val app = RuntimeEnvironment.getApplication()
        val service = ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                listOf("com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar", "com.google.firebase.remoteconfig.RemoteConfigRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        shadowOf(app.packageManager).addOrUpdateService(service)
    }

    @Test
    fun jsonValuesKeepModelDefaults() {
        registerFirebaseComponents()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "stream_config" to """{"itemFetchConfig":{"itemFetchAmount":40},"shopConfig":{"enabled":true}}""",
            "share_config" to """{"shareType":"link"}""",
            "remote_config_expire_hours" to "soon",
            "app_config_host" to "http://127.0.0.1:8080/api/"))
        shadowOf(Looper.getMainLooper()).idle()

        val stream = RemoteConfig.streamConfig
        assertEquals(40, stream.itemFetchConfig.itemFetchAmount)
        assertEquals(25, stream.itemFetchConfig.firstItemFetchAmount)
        assertEquals("261579898959", stream.shopConfig.collectionId)
        assertEquals(true, stream.shopConfig.enabled)
        assertEquals(ShareType.LINK, RemoteConfig.shareConfig.shareType)
        assertEquals(LimitsConfig(), RemoteConfig.limits)
        assertEquals(12 * 3_600_000L, RemoteConfig.remoteConfigExpireHours)
        assertEquals("http://127.0.0.1:8080/api/", RemoteConfig.appConfigHost)
        assertEquals(0, RemoteConfig.maxPreviewComments)
    }
}
