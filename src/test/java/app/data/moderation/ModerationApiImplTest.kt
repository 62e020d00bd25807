package app.data.moderation

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.billing.toCommentRequest
import app.billing.toItemRequest
import app.billing.toUserRequest
import app.media.ModerationAction
import app.prefs.AppPrefs
import backend.Backend
import com.google.gson.GsonBuilder
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.converter.GsonConverterFactory
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiResponseAdapterFactory
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.UserService
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pref.Pref
import retrofit2.Retrofit

/** Admin moderation through ModerationApiImpl against the backend stand-in (admin 1, moderator 3). */
@RunWith(RobolectricTestRunner::class)
class ModerationApiImplTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    // the body encryption (AuthorizationInterceptor) is left out: bodies go as plain JSON
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().removeAllQueryParameters("encryption").build()).build())
    }.build()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).client(http)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
        .addCallAdapterFactory(ApiResponseAdapterFactory()).build()
    private val api = ModerationApiImpl(retrofit.create(AdminService::class.java), retrofit.create(UserService::class.java))

    init { Pref.init(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()), null) }

    @After fun stop() = backend.stop()

    @Test
    fun staffModeratesItemsUsersAndComments() = runBlocking {
        AppPrefs.userId.set(1)
        assertTrue(api.moderateItem(7, ModerationAction.ITEM_ACCEPT.toItemRequest()!!) is ApiSuccessResponse)
        assertTrue(api.moderateItem(7, ModerationAction.ITEM_FEATURE.toItemRequest()!!) is ApiSuccessResponse)
        AppPrefs.userId.set(3)
        assertTrue(api.moderateUser(4, ModerationAction.USER_BAN.toUserRequest(null)!!) is ApiSuccessResponse)
        assertTrue(api.moderateComment(3, ModerationAction.COMMENT_DELETE.toCommentRequest()!!) is ApiSuccessResponse)
    }

    @Test
    fun nonStaffIsForbidden() = runBlocking {
        AppPrefs.userId.set(2)
        assertEquals(403, (api.moderateUser(4, ModerationAction.USER_BAN.toUserRequest(null)!!) as ApiErrorResponse).code)
    }
}
