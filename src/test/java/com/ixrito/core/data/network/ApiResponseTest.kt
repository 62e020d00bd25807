/*
 * Runs Retrofit services against an in-process JDK HttpServer that answers every request under
 * /api/ with the status and body fields a test sets beforehand. The Retrofit instance uses the
 * app's converter and call adapters, so the services return the app's ApiResponse wrappers. Each
 * test casts the result to the subtype it expects, so a different subtype fails with
 * ClassCastException.
 */
package com.ixrito.core.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.ErrorResponse
import com.ixrito.app.net.data.container.HipsterType
import com.ixrito.core.data.network.converter.GsonConverterFactory
import com.ixrito.core.data.network.filter.FilterService
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponseAdapterFactory
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.helpers.LiveDataCallAdapterFactory
import com.ixrito.core.data.network.hipster.HipsterService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

/** The services as AppModule2.provideRetrofit builds them, against a small local server. */
class ApiResponseTest {

    /**
     * Read on each request, so changing status or body between calls changes the next response.
     */
    private var status = 200
    private var body = ""
    /**
     * Port 0 lets the system pick a free port, read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/") { ex ->
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer to send no body at all.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Retrofit asks call adapter factories in the order they are added, LiveData before
     * ApiResponse.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/api/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(ApiResponseAdapterFactory())
        .build()
    private val hipsters = retrofit.create(HipsterService::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun successBodyIsTheModel() = runBlocking {
        // The string type "1" is expected to parse to HipsterType.FILTER.
        body = """[{"id":7,"type":"1","name":"cats"}]"""
        val res = hipsters.hipsterCarouselAsync() as ApiSuccessResponse
        assertEquals(HipsterType.FILTER, res.body.single().type)
        assertEquals("cats", res.body.single().name)
    }

    @Test
    fun emptySuccessIsApiEmptyResponse() = runBlocking {
        // The body is still empty, so a 200 with no content also counts as empty.
        status = 200
        assertEquals(200, (hipsters.hipsterCarouselAsync() as ApiEmptyResponse).code)
        status = 204
        // The 204 is checked through a second service whose call returns a flow.
        assertEquals(204, (retrofit.create(FilterService::class.java).filterAsync(1).first() as ApiEmptyResponse).code)
    }

    @Test
    fun errorBodyBecomesTheAppError() = runBlocking {
        status = 410
        // Code 14 in the error body is expected to map to USER_DOES_NOT_EXIST.
        body = """{"code":14,"message":"gone"}"""
        val res = hipsters.hipsterCarouselAsync() as ApiErrorResponse
        assertEquals(410, res.code)
        assertEquals(ErrorEnum.USER_DOES_NOT_EXIST, Gson().fromJson(res.errorMessage, ErrorResponse::class.java).asEnum())
    }

    @Test
    fun transportFailureIsCodeMinusOne() = runBlocking {
        // With the server stopped the connection fails, and the failure is wrapped with code -1
        // instead of being thrown.
        server.stop(0)
        assertTrue((hipsters.hipsterCarouselAsync() as ApiErrorResponse).code == -1)
    }
}
