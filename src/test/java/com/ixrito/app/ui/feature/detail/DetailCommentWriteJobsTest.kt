package com.ixrito.app.ui.feature.detail

import android.content.ClipDescription
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.databinding.DataBindingUtil
import app.billing.UserUtil
import app.databinding.DetailBinding
import app.user.CachedUser
import backend.Backend
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.firebase.auth.FirebaseAuth
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.tap

/**
 * Writing comments from the detail as a signed-in user, from the launcher activity against the backend stand-in. One test
 * only: the app's cached user follows the preferences of the first test of a JVM (its singletons outlive the test), so a
 * sign-in by a later test of the class would not reach it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DetailCommentWriteJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInUserPostsATextAndAGifCommentWhichTheListShows() {
        val id = start.upload(backend, "Talk parrot")
        val app = DetailApp(backend, "Talk parrot")
        tap(find(app.holder().itemView, "Comments"))
        app.waitFor { app.holder().isInflated }
        val box = DataBindingUtil.getBinding<DetailBinding>(app.holder().binding!!.leftContainer.getChildAt(0))!!
        val me = UserUtil.getUserId()

        // An account whose e-mail is not verified yet is asked to verify it; nothing is posted.
        signIn(app, verified = false)
        box.inputField.setText("Lovely feathers")
        app.waitFor { box.pauseButton.isEnabled }
        box.pauseButton.performClick()
        // A send asks once for the notification permission (RC onboarding_notification_dialog), in front.
        tap(find(app.dialogWith("Turn on notifications"), "Not now"))
        tap(find(app.dialogWith("Verify your e-mail"), "OK"))
        assertTrue(app.comments(id).isEmpty())

        signIn(app, verified = true)
        app.waitFor { box.pauseButton.isEnabled }
        box.pauseButton.performClick()
        app.waitFor { app.comments(id).any { it["text"].asString == "Lovely feathers" && it["userId"].asInt == me } }
        app.waitFor { app.holder().commentList.any { it.text == "Lovely feathers" } }

        // The GIF button opens the GIF search (Giphy's picker; its stand-in has no search and never picks): the test picks.
        box.playButton.performClick()
        var picker: GiphyDialogFragment? = null
        app.waitFor { picker = app.controller.get().supportFragmentManager.findFragmentByTag("gifs_dialog") as GiphyDialogFragment?; picker?.dialog?.isShowing == true }
        val gif = "https://media.giphy.com/media/parrot/200.gif"
        picker!!.gifSelectionListener!!.onGifSelected(Media("parrot", Images(downsizedMedium = Image(200, 150, gif))), "parrot", GPHContentType.gif)
        picker!!.dismiss()
        app.waitFor { box.pauseButton.isEnabled }
        box.pauseButton.performClick()
        app.waitFor { app.comments(id).any { it["mediaUrl"].asString == gif && it["userId"].asInt == me } }
        app.waitFor { app.holder().commentList.any { it.mediaUrl == gif } }

        // A GIF that the keyboard commits into the input (a content URI of the keyboard's) goes up as the comment's file.
        val uri = Uri.parse("content://keyboard.example/dance.gif")
        shadowOf(app.controller.get().contentResolver).registerInputStreamSupplier(uri) { ("GIF89a".toByteArray() + ByteArray(16)).inputStream() }
        val editor = EditorInfo()
        val connection = box.inputField.onCreateInputConnection(editor)!!
        InputConnectionCompat.commitContent(connection, editor, InputContentInfoCompat(uri, ClipDescription("dance", arrayOf("image/gif")), null), 0, null)
        box.inputField.setText("Dancing parrot")
        app.waitFor { app.holder().commentImageUri.value != null && box.pauseButton.isEnabled }
        box.pauseButton.performClick()
        app.waitFor { app.comments(id).any { it["text"].asString == "Dancing parrot" && it["mediaUrl"].asString.endsWith(".gif") } }
    }

    /** What a sign-in through FirebaseUI leaves (its stand-in can only cancel): a non-anonymous cached user, its e-mail [verified] or not. */
    private fun signIn(app: DetailApp, verified: Boolean) {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val job = GlobalScope.async(Dispatchers.IO) { CachedUser(uid, "google.com", "ann@example.com", false, verified, "Ann", null).saveToCache() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        runBlocking { job.await() }
        app.waitFor { UserUtil.getCurrentUser()?.isVerified == verified && UserUtil.hasAccount() }
    }
}
