/*
 * Sends the JSON bodies built by ModerationAction's toItemRequest, toUserRequest and
 * toCommentRequest to a Backend loaded from stubs/backend/data.json, and reads the effects back
 * through plain GET routes. call() is the single request path: it serialises with Gson, adds an
 * optional userId header and returns the status code with the body text. A third test checks which
 * actions yield no request and the exact JSON of two requests.
 */
package app.billing

import app.media.ModerationAction
import backend.Backend
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixrito.core.data.network.admin.model.UploadBanLevel
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * The moderation requests the mapper builds, sent as the app's admin routes send them (Gson JSON),
 * moderate the backend stand-in; staff rights come only from the user the stand-in marks as staff.
 * (ModerationApiImpl itself waits on AdminService, which waits on UserUtil.)
 */
class AdminRequestMapperTest {
    /**
     * A new Backend is built from the data file for each test instance, so every test starts from
     * the file's contents.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json"))
    private val http = OkHttpClient()

    @Before fun start() { backend.start(0) }
    @After fun stop() = backend.stop()

    private fun call(method: String, path: String, body: Any? = null, caller: Int? = null): Pair<Int, String> {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        caller?.let { request.header("userId", "$it") }
        // The paths have no leading slash and are appended to baseUrl() as they are. use closes
        // the response once its body has been read.
        return http.newCall(request.build()).execute().use { it.code to it.body!!.string() }
    }

    @Test
    fun adminModeratesItemsUsersAndComments() {
        // Item 7 only becomes readable through the ITEM_ACCEPT patch: the route gives 404 before
        // it and 200 after it.
        assertEquals(404, call("GET", "items/7").first)
        assertEquals(200, call("PATCH", "admin/1/items/7", ModerationAction.ITEM_ACCEPT.toItemRequest()).first)
        assertEquals(200, call("GET", "items/7").first)
        call("PATCH", "admin/1/items/7", ModerationAction.ITEM_FEATURE_LATER.toItemRequest())
        val marked = JsonParser.parseString(call("GET", "admin/1/items/markedFeatured").second).asJsonObject["items"].asJsonArray
        assertEquals(7, marked.last().asJsonObject["id"].asInt)

        call("PATCH", "admin/3/users/4", ModerationAction.USER_BAN.toUserRequest(null))
        // Acting as admin 3, a ban on user 4 shows on the public profile as level "3".
        assertEquals("3", JsonParser.parseString(call("GET", "users/4/public").second).asJsonObject["level"].asString)

        call("PATCH", "admin/1/comments/3", ModerationAction.COMMENT_DELETE.toCommentRequest())
        assertEquals("{\"comments\":[]}", call("GET", "admin/1/comments/reported").second)
    }

    @Test
    fun nonStaffIsForbidden() {
        // This is the same ban as above, but acting as admin 2, which the test expects to be
        // refused with 403 and an error body carrying code 8.
        val (code, body) = call("PATCH", "admin/2/users/4", ModerationAction.USER_BAN.toUserRequest(null))
        assertEquals(403, code)
        assertEquals(8, JsonParser.parseString(body).asJsonObject["code"].asInt)
    }

    @Test
    fun requestRules() {
        assertNull(ModerationAction.USER_BAN.toItemRequest())
        assertNull(ModerationAction.ITEM_ACCEPT.toCommentRequest())
        // USER_UPLOAD_BAN needs a level, so with null it yields no request.
        assertNull(ModerationAction.USER_UPLOAD_BAN.toUserRequest(null))
        assertEquals("{\"removeUploadBan\":true}", Gson().toJson(ModerationAction.USER_UPLOAD_BAN.toUserRequest(UploadBanLevel.REMOVE)))
        // Gson leaves out null fields, so only the fields the action sets appear: here status and
        // featuredType, both as strings.
        assertEquals("{\"status\":\"1\",\"featuredType\":\"0\"}", Gson().toJson(ModerationAction.ITEM_FEATURE.toItemRequest()))
    }
}
