package app.net.auth

import android.os.Looper
import app.prefs.AppPrefs
import app.repository2.UserLoaderImpl
import backend.Backend
import com.ixrito.core.data.network.filter.FilterService
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.UserService
import com.ixrito.core.data.network.user.model.UserUpdateRequest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import start.appComponentOn

/** The interceptors of the app's own OkHttp client against the backend stand-in; a network spy sees each request as it leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class NetworkRulesTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = appComponentOn(backend)
    private val sent = mutableListOf<Request>()

    /** The component's Retrofit, its client with a network interceptor that records the outgoing requests. */
    private val retrofit: Retrofit = component.retrofitProvider.get().let { app ->
        val client = (app.callFactory() as OkHttpClient).newBuilder().addNetworkInterceptor { chain ->
            sent += chain.request()
            chain.proceed(chain.request())
        }.build()
        app.newBuilder().client(client).build()
    }

    @After
    fun stop() = backend.stop()

    /** A changed server host swaps only the host of each request: the Retrofit base's scheme and port stay. */
    @Test
    fun hostSwitchKeepsSchemeAndPort() = runBlocking {
        AppPrefs.instance.serverHost.set("https://localhost:1/")
        val res = retrofit.create(FilterService::class.java).filterAsync(1).first()
        assertTrue(res is ApiSuccessResponse)
        val url = sent.single().url
        assertEquals(listOf("http", "localhost", backend.baseUrl().substringAfterLast(':').trimEnd('/')),
            listOf(url.scheme, url.host, url.port.toString()))
    }

    /** An encryption=true body leaves encrypted (not JSON) and the server reads it: the new name is kept. */
    @Test
    fun encryptedBodyDecryptsOnTheServer() = runBlocking {
        AppPrefs.instance.userId.setAsync(4)
        val users = retrofit.create(UserService::class.java)
        val res = users.usersUpdateAsync(UserUpdateRequest(displayName = "Quiet Fox")) as ApiSuccessResponse
        assertEquals("Quiet Fox", res.body.userName)
        val body = Buffer().also { sent.single().body!!.writeTo(it) }.readUtf8()
        assertFalse(body, body.contains("Quiet Fox") || body.startsWith("{"))
        assertEquals("application/json; charset=UTF-8", sent.single().header("Content-Type"))
    }

    /** A 2xx without a body is no user: the loader stores no id (a server that answers 204 to everything, reached through the app's client). */
    @Test
    fun emptySuccessCountsAsFailure() = runBlocking {
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        try {
            val users = retrofit.newBuilder().baseUrl("http://127.0.0.1:${empty.address.port}/").build().create(UserService::class.java)
            assertTrue(users.usersCreateAsync() is ApiEmptyResponse)
            assertNull(UserLoaderImpl(users, component.analytics()).refreshUserResult())
            assertEquals(-1, AppPrefs.instance.userId.value)
        } finally {
            empty.stop(0)
        }
    }

    /** A 410 with code 14 (the server has no such user) makes the app create its user anew (POST users) and keep the new id. */
    @Test
    fun unknownUserIsRecreated() {
        runBlocking { AppPrefs.instance.userId.setAsync(999) }
        val users = retrofit.create(UserService::class.java)
        assertEquals(410, (offMain { users.usersPrivateAsync(999).first() } as ApiErrorResponse).code)
        assertEquals(5, AppPrefs.instance.userId.value)
        assertEquals(5, (offMain { users.usersPrivateAsync().first() } as ApiSuccessResponse).body.userId)
    }

    /** Runs [call] on a network thread: the interceptor signs in and asks for a token there, which Firebase Auth answers on the main looper, run here meanwhile. */
    private fun <T> offMain(call: suspend () -> T): T {
        val res = GlobalScope.async(Dispatchers.IO) { call() }
        val end = System.currentTimeMillis() + 20_000
        while (!res.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { res.await() }
    }
}
