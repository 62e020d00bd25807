/*
 * Checks under Robolectric that shop products from a Remote Config collection show up in the home
 * feed, served by a local backend that each test instance starts and the teardown stops. The order
 * matters: the app component is wired to the backend first, then the shop setting is activated,
 * and only then is the app started on the New tab, with a check on the view tree deciding when to
 * go on.
 */
package app.shop

import backend.Backend
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.find
import start.visibleTexts

/** Shop products of the configured collection appear among the items of the home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class ShopJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        // Clearing the activated values means the next test starts without this test's shop
        // setting.
        start.activateRemoteConfig(emptyMap())
        backend.stop()
    }

    @Test
    fun productsOfTheShopCollectionShowInTheNewFeed() {
        start.appComponentOn(backend)
        // the backend's collection 261579898959 holds "Cat mug" and "Dog shirt"
        start.activateRemoteConfig(mapOf("stream_config" to """{"shopConfig":{"enabled":true,"collectionId":"261579898959","firstPosition":1,"repeatPosition":3}}"""))
        val root = start.startOnNewTab { find(it, "Cat mug") != null || find(it, "Dog shirt") != null }.window.decorView
        assertTrue(visibleTexts(root).toString(), find(root, "Cat mug") != null || find(root, "Dog shirt") != null)
        // Waterfall must still show, so the products are mixed in among the feed items rather than
        // replacing them.
        assertTrue(visibleTexts(root).toString(), find(root, "Waterfall") != null)
    }
}
