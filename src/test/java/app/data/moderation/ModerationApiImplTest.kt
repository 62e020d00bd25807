/*
 * Runs moderation calls through the ModerationApi of an app component wired to a local Backend
 * that serves stubs/backend/data.json. The user id stored in AppPrefs decides who the caller is,
 * so each call comes after the matching set. ModerationAction values become request bodies through
 * the toItemRequest, toUserRequest and toCommentRequest extensions, and the test relies on each of
 * them returning non-null.
 */
package app.data.moderation

import app.billing.toCommentRequest
import app.billing.toItemRequest
import app.billing.toUserRequest
import app.media.ModerationAction
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import start.appComponentOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Admin moderation through the app component's ModerationApi against the backend stand-in (admin 1, moderator 3). */
@RunWith(RobolectricTestRunner::class)
class ModerationApiImplTest {
    /**
     * Port 0 asks the system for any free port, so every test instance gets its own server.
     */
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val api = appComponentOn(backend).moderationRepository()

    /**
     * Stops this instance's server after each test.
     */
    @After fun stop() = backend.stop()

    @Test
    fun staffModeratesItemsUsersAndComments() = runBlocking {
        // Moderation as user 1; both item calls must come back as successes.
        AppPrefs.userId.set(1)
        assertTrue(api.moderateItem(7, ModerationAction.ITEM_ACCEPT.toItemRequest()!!) is ApiSuccessResponse)
        assertTrue(api.moderateItem(7, ModerationAction.ITEM_FEATURE.toItemRequest()!!) is ApiSuccessResponse)
        // Switches to user 3, whose ban and comment deletion must also succeed.
        AppPrefs.userId.set(3)
        assertTrue(api.moderateUser(4, ModerationAction.USER_BAN.toUserRequest(null)!!) is ApiSuccessResponse)
        assertTrue(api.moderateComment(3, ModerationAction.COMMENT_DELETE.toCommentRequest()!!) is ApiSuccessResponse)
    }

    @Test
    fun nonStaffIsForbidden() = runBlocking {
        AppPrefs.userId.set(2)
        // User 2 gets an error response with code 403; the cast fails the test if the call
        // succeeds instead.
        assertEquals(403, (api.moderateUser(4, ModerationAction.USER_BAN.toUserRequest(null)!!) as ApiErrorResponse).code)
    }
}
