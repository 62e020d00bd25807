/*
 * Starts a bare FirebaseApp with only the installations, A/B testing and Remote Config registrars,
 * sets Remote Config defaults, and checks the typed values that RemoteConfig derives from them. It
 * also checks that ConfigService follows the URL stored in app_config_status to a local HTTP
 * server. Setup clears Firebase's cached singletons before each test, and teardown clears them
 * afterwards, so that no FirebaseApp from this class leaks into other tests.
 */
package app.remoteconfig

import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.ixrito.app.core.rc.model.LimitsConfig
import com.ixrito.app.core.rc.model.ShareType
import com.ixrito.core.data.network.config.ConfigService
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Typed Remote Config values read through RemoteValues, over Firebase Remote Config defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigTest {

    /** The manifest here is not merged with the Firebase AARs', so their component registrars are listed by hand. */
    @Before
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        // FirebaseApp discovers registrars from metadata on ComponentDiscoveryService, so a
        // service entry carrying that metadata is added to the shadow package manager.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                listOf("com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar", "com.google.firebase.remoteconfig.RemoteConfigRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // Cached FirebaseApp and Remote Config storage instances from earlier tests are dropped so
        // that initializeApp and getInstance start fresh.
        FirebaseApp.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
    }

    /** Later tests' apps start Firebase their own way: this one's FirebaseApp knows only the three registrars above. */
    @After
    fun stopFirebase() = FirebaseApp.clearInstancesForTest()

    private fun defaults(vararg values: Pair<String, String>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
        // setDefaultsAsync completes on a background executor; polling is enough here because it
        // does not wait on the main looper.
        while (!task.isComplete) Thread.sleep(10)
    }

    @Test
    fun jsonValuesKeepModelDefaults() {
        // Each JSON value omits some fields, and remote_config_expire_hours is not a number, to
        // show which values fall back to defaults.
        defaults(
            "stream_config" to """{"itemFetchConfig":{"itemFetchAmount":40},"shopConfig":{"enabled":true}}""",
            "share_config" to """{"shareType":"link"}""",
            "remote_config_expire_hours" to "soon")

        val stream = RemoteConfig.streamConfig
        assertEquals(40, stream.itemFetchConfig.itemFetchAmount)
        // Fields missing from the JSON keep the model's own defaults, so only itemFetchAmount and
        // enabled change.
        assertEquals(25, stream.itemFetchConfig.firstItemFetchAmount)
        assertEquals("261579898959", stream.shopConfig.collectionId)
        assertEquals(true, stream.shopConfig.enabled)
        assertEquals(ShareType.LINK, RemoteConfig.shareConfig.shareType)
        assertEquals(LimitsConfig(), RemoteConfig.limits)
        // The unparsable value soon falls back to 12 hours, returned in milliseconds.
        assertEquals(12 * 3_600_000L, RemoteConfig.remoteConfigExpireHours)
        assertEquals(0, RemoteConfig.maxPreviewComments)
    }

    /** Host config: ConfigService asks the app_config_status URL for the API base URL. */
    @Test
    fun hostConfigComesFromTheStatusUrl() = runBlocking {
        // Port 0 binds a free port, which goes into app_config_status below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/config/host") { ex ->
                val bytes = """{"config":{"url":"http://127.0.0.1:9/api/"}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        defaults("app_config_status" to "http://127.0.0.1:${server.address.port}/config/host")
        try {
            // The URL in the reply is taken exactly as the server sent it.
            val res = ConfigService.createInstance().getConfig() as ApiSuccessResponse
            assertEquals("http://127.0.0.1:9/api/", res.body.config?.url)
        } finally {
            server.stop(0)
        }
    }
}
