package com.ixrito.app.ui.feature.detail

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.databinding.DataBindingUtil
import app.billing.UserUtil
import app.databinding.DetailBinding
import backend.Backend
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap

/**
 * Writing comments from the detail as a user who logged in from the Profile tab, from the launcher activity against the
 * backend stand-in.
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
        val app = DetailApp(backend, "Talk parrot", logIn = true)
        tap(find(app.holder().itemView, "Comments"))
        app.waitFor { app.holder().isInflated }
        val box = DataBindingUtil.getBinding<DetailBinding>(app.holder().binding!!.leftContainer.getChildAt(0))!!
        val me = UserUtil.getUserId()

        // The account signed in from the Profile tab has not verified its e-mail: a send asks to verify it, and posts
        // nothing. Its "Send again" verifies it (the stand-in's mail is opened at once), and the next send posts.
        runFrames(app.root, 1_000)
        box.inputField.setText("Lovely feathers")
        app.waitFor { box.pauseButton.isEnabled }
        box.pauseButton.performClick()
        // The first send asks once for the notification permission (RC onboarding_notification_dialog), in front.
        tap(find(app.dialogWith("Turn on notifications"), "Not now"))
        tap(find(app.dialogWith("Verify your e-mail"), "Send again"))
        assertTrue(app.comments(id).isEmpty())
        app.waitFor { UserUtil.getCachedUser()?.isVerified == true && box.pauseButton.isEnabled }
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
}
