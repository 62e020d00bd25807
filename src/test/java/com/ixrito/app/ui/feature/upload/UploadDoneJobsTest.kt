/*
 * Runs the share-to-upload path on a fresh install. HomeActivity starts with an ACTION_SEND intent
 * carrying a temporary PNG, waits until the upload screen has loaded it, sets the title on the
 * view model and taps Upload. Robolectric's shown dialogs are then watched for the done dialog,
 * and the backend must hold exactly one item for the app's user. After OK, the notification prompt
 * must appear, and Allow must request POST_NOTIFICATIONS.
 */
package com.ixrito.app.ui.feature.upload

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Paths
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The end of an upload from the start: the done dialog (RC upload_dialog_done), then the notification prompt (RC onboarding_notification_dialog). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class UploadDoneJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun oneUploadShowsTheDoneDialogOnceLeavesOneItemAndThenAsksForNotifications() {
        // Created under target and deleted when the JVM exits. Uri.fromFile hands it to the
        // activity as a file URI.
        val png = File.createTempFile("shared", ".png", File("target").absoluteFile).apply { deleteOnExit() }
        // One set pixel in a 10x7 image is enough for a valid PNG file.
        ImageIO.write(BufferedImage(10, 7, BufferedImage.TYPE_INT_RGB).apply { setRGB(2, 2, 0x654321) }, "png", png)
        start.appComponentOn(backend)
        freshInstall()
        // Written before the activity is built: upload rules count as accepted and the upload
        // notification dialog as not yet shown.
        runBlocking { AppPrefs.acceptUploadRules.setAsync(true); AppPrefs.instance.notificationDialogUploadShown.setAsync(false) }
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png))
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The safe cast keeps polling while another fragment is current, for up to 45 seconds.
        runFrames(root, 45_000) { (current(activity) as? UploadFragment)?.getBaseViewModel()?.uploadState?.value == UploadViewModel.UploadState2.CONTENT_LOADED }
        val model = (current(activity) as UploadFragment).getBaseViewModel()
        // The title is set on the view model's linkText directly instead of being typed.
        model.linkText.value = "Done parrot"
        tap(find(root, "Upload"))

        // the progress sheet, then the done dialog; the sheet does not come back and no second upload starts
        runFrames(root, 30_000) { showing("Thank you") != null }
        // On failure, the message lists the texts of every dialog shown so far.
        assertNotNull(ShadowDialog.getShownDialogs().map { visibleTexts(it.window!!.decorView) }.toString(), showing("Thank you"))
        // Five seconds of frames with no condition give a returning progress sheet time to appear
        // before the check below.
        runFrames(root, 5_000)
        assertNull(showing("Uploading"))
        // Exactly one item with this title on the backend means no second upload was sent.
        val items = uploads(AppPrefs.userId.value)
        assertEquals(1, items.length())
        assertEquals("Done parrot", items.getJSONObject(0).getString("title"))

        // OK: the upload screen is cleared and, the first upload sent, the app asks for notifications
        tap(find(showing("Thank you")!!.window!!.decorView, "OK"))
        runFrames(root, 15_000) { showing("Turn on notifications") != null }
        // By the time the prompt shows, the selected image has been cleared.
        assertNull(model.selectedUri.value)
        val prompt = showing("Turn on notifications")
        assertNotNull(ShadowDialog.getShownDialogs().map { visibleTexts(it.window!!.decorView) }.toString(), prompt)
        tap(find(prompt!!.window!!.decorView, "Allow"))
        runFrames(root, 2_000)
        // lastRequestedPermission records the activity's last permission request.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // After the whole flow, the backend must still hold only one upload.
        assertEquals(1, uploads(AppPrefs.userId.value).length())
    }

    /**
     * ShadowDialog keeps every dialog ever shown, so isShowing leaves out dismissed ones.
     */
    private fun showing(text: String): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    /**
     * Returns the nav host's primary navigation fragment, the current screen, or null before one
     * is set.
     */
    private fun current(activity: HomeActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Sends the same id as the userId header and returns the "items" array of the answer.
     */
    private fun uploads(userId: Int) = Request.Builder().url(backend.baseUrl() + "users/$userId/uploads").header("userId", "$userId").build()
        .let { OkHttpClient().newCall(it).execute().use { r -> JSONObject(r.body!!.string()).getJSONArray("items") } }
}
