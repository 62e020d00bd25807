package app.repository2

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.cache.Resource
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.user.model.UserUpdateRequest
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Paths
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.appComponentOn

/** The user jobs through the app component's repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val component = appComponentOn(backend)
    private val profile = component.profileRepositoryProvider.get()
    private val users = component.userRepositoryProvider.get()

    @After
    fun stop() = backend.stop()

    /** POST users makes a new server user whose id the app keeps; it renames itself, reads its own and others' profiles. */
    @Test
    fun createdUserRenamesItselfAndReadsProfiles() = runBlocking {
        val created = component.accountRepositoryProvider.get().refreshUserResult()!!
        assertTrue(created.userId > 4)
        assertEquals(created.userId, AppPrefs.instance.userId.value)

        assertTrue(profile.updateUser(UserUpdateRequest(displayName = "Robin", statusMessage = "hi there")) is ApiSuccessResponse)
        val own = profile.getUser(created.userId).first { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals("Robin" to "hi there", own.userName to own.statusText)
        assertEquals(10, own.dailyUploadLimit)

        // Mia has three released uploads in the data file
        val mia = users.usersPublicAsync(2).first { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals("Mia" to 3, mia.userName to mia.uploadCount)

        val taken = profile.updateUser(UserUpdateRequest(displayName = "Mia")) as ApiErrorResponse
        assertEquals(ErrorEnum.ALREADY_EXISTS, taken.toErrorResponse()!!.asEnum())
    }

    /** An avatar upload is stored and served back from its URL, which the profile then shows. */
    @Test
    fun avatarUploadIsServedBack() = runBlocking {
        AppPrefs.instance.userId.setAsync(2)
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "me.png")
        ImageIO.write(BufferedImage(5, 4, BufferedImage.TYPE_INT_RGB), "png", file)

        val url = (profile.uploadAvatar(Uri.fromFile(file)) {} as ApiSuccessResponse).body.url
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertArrayEquals(file.readBytes(), it.body!!.bytes())
        }
        assertEquals(url, profile.getUser(2).first { it.status == Resource.Status.SUCCESS }.data!!.avatarUrl)
    }

    /** Following a user is idempotent; unfollowing answers success too. */
    @Test
    fun followAndUnfollow() = runBlocking {
        AppPrefs.instance.userId.setAsync(4)
        assertTrue(users.updateUserSubscription(2) is ApiSuccessResponse)
        assertTrue(users.updateUserSubscription(2) is ApiSuccessResponse)
        assertTrue(users.getUserSubscription(2) is ApiSuccessResponse)
        // a profile that doesn't exist
        assertEquals(ErrorEnum.DOES_NOT_EXIST, users.updateUserSubscription(99).toErrorResponse()!!.asEnum())
    }
}
