package app.net

import app.cache.Resource
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.appComponentOn

/** Tags, filters, the shop row and the host config through the app component's repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = appComponentOn(backend)

    @After
    fun stop() = backend.stop()

    /** A tag's header reads it with its live count; following it and unfollowing it succeed; an unknown tag is an error with the server's message. */
    @Test
    fun tagHeaderAndFollow() = runBlocking {
        AppPrefs.instance.userId.setAsync(4)
        val tags = component.tagRepositoryProvider.get()
        val cats = tags.tagAsync(1).first { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals("cats" to 2, cats.name to cats.totalItems)
        assertTrue(tags.subscribeTag(1) is ApiSuccessResponse)
        assertTrue(tags.unsubscribeTag(1) is ApiSuccessResponse)
        val missing = tags.tagAsync(99).first { it.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.ERROR to 404, missing.status to missing.code)
    }

    /** A filter's screen reads its name and description. */
    @Test
    fun filterIsRead() = runBlocking {
        val animals = component.filterRepositoryProvider.get().filterAsync(1).first { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals("Animals" to "Cats and dogs", animals.name to animals.desc)
    }

    /** The shop row's products come from the collection the Remote Config names. */
    @Test
    fun shopCollectionProducts() = runBlocking {
        val config = RemoteConfig.streamConfig.shopConfig
        val products = component.feedRepository().shopProductsFlow(config.collectionId, config.maxImpressions)
            .first { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals(setOf("Cat mug", "Dog shirt"), products.map { it.title }.toSet())
        assertTrue(products.all { it.image.startsWith(backend.baseUrl()) })
    }

    /** The host config that Remote Config's app_config_status points at names this server. */
    @Test
    fun hostConfigNamesTheServer() = runBlocking {
        val rc = FirebaseRemoteConfig.getInstance()
        val values = rc.all.mapValues { it.value.asString() } + ("app_config_status" to backend.baseUrl() + "config/host")
        val task = rc.setDefaultsAsync(values)
        while (!task.isComplete) Thread.sleep(10)
        val config = component.configRepositoryProvider.get().getHostConfig() as ApiSuccessResponse
        assertEquals(backend.baseUrl(), config.body.config?.url)
    }
}
