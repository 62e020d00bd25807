package com.ixrito.app.ui.feature.upload

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.billing.UserUtil
import app.databinding.RulesContentBinding
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.freshInstall
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.ui.feature.rules.RulesFragment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.find
import start.runFrames
import start.tap
import start.visibleTexts

/** The upload screen and the rules screen, from a picture shared to the app (ACTION_SEND) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class UploadJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun sharedPictureIsUploadedOnceTheRulesAreAcceptedAndListedInReview() {
        val (activity, root) = share()
        val model = (current(activity) as UploadFragment).getBaseViewModel()
        assertNotNull(visibleTexts(root).toString(), find(root, "Upload"))

        // The upload screen's "Log in": only an account (not the anonymous first-start user) has the Profile tab's Uploads listed
        tap(find(root, "Log in"))
        runFrames(root, 20_000) { UserUtil.hasAccount() && current(activity) is UploadFragment && find(root, "Log in") == null }
        assertTrue(visibleTexts(root).toString(), UserUtil.hasAccount() && current(activity) is UploadFragment)

        // The upload screen's own button opens the rules, which list the Remote Config rules; the box ticked, accepting returns to the upload
        tap(find(root, "Upload rules"))
        runFrames(root, 5_000) { current(activity) is RulesFragment && find(root, "No spam") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "No spam"))
        // the rule's card shows its title in the title view and its text in the body view
        val rule = DataBindingUtil.findBinding<RulesContentBinding>(find(root, "No spam")!!)!!
        assertEquals("No spam", rule.titleView.text.toString())
        assertEquals("Do not upload advertising or the same post again.", rule.bodyView.text.toString())
        tap(find(root, "I accept the upload rules"))
        runFrames(root, 500)
        tap(find(root, "Accept the rules"))
        runFrames(root, 5_000) { current(activity) is UploadFragment }
        assertTrue(AppPrefs.acceptUploadRules.value)

        // the shared picture is still there to upload
        assertEquals(UploadViewModel.UploadState2.CONTENT_LOADED, model.uploadState.value)
        model.linkText.value = "Shared parrot"
        tap(find(root, "Upload"))
        runFrames(root, 30_000) { uploads(AppPrefs.userId.value).length() > 0 }
        // sent through the progress sheet, with the title given
        assertTrue(ShadowDialog.getShownDialogs().any { find(it.window!!.decorView, "Uploading") != null })
        val items = uploads(AppPrefs.userId.value)
        assertEquals(1, items.length())
        assertEquals("Shared parrot", items.getJSONObject(0).getString("title"))

        // the sent dialog's OK, Back to home, Profile tab, Uploads: the upload waits for review
        runFrames(root, 5_000) { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, "OK") != null } }
        val sent = ShadowDialog.getShownDialogs().last { it.isShowing && find(it.window!!.decorView, "OK") != null }
        tap(find(sent.window!!.decorView, "OK"))
        runFrames(root, 2_000) { !sent.isShowing }
        activity.onBackPressedDispatcher.onBackPressed()
        runFrames(root, 5_000) { root.findViewById<View>(R.id.action_profile)?.isShown == true }
        root.findViewById<View>(R.id.action_profile).performClick()
        runFrames(root, 10_000) { find(root, "Uploads") != null }
        tap(find(root, "Uploads"))
        runFrames(root, 15_000) { find(root, "IN REVIEW") != null }
        assertNotNull(visibleTexts(root).toString(), find(root, "IN REVIEW"))
    }

    @Test
    fun uploadIsRefusedUntilTheRulesAreAccepted() {
        val (_, root) = share()
        tap(find(root, "Upload"))
        // on the screen, in a dialog or sheet over it, or in the latest toast
        val message = "Please accept the upload rules first"
        val refused = { find(root, message) != null || ShadowToast.getTextOfLatestToast() == message ||
            ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, message) != null } }
        runFrames(root, 3_000, refused)
        assertTrue(visibleTexts(root).toString(), refused())
        assertEquals(0, uploads(AppPrefs.userId.value).length())
    }

    /** A picture shared to the app (ACTION_SEND) by a user who has not accepted the upload rules yet: the upload screen with it. */
    private fun share(): Pair<HomeActivity, View> {
        // outside the app's own directories (java.io.tmpdir may lie in them by now), whose files the app does not take as shares
        val png = File.createTempFile("shared", ".png", File("target").absoluteFile).apply { deleteOnExit() }
        ImageIO.write(BufferedImage(12, 9, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0x123456) }, "png", png)
        start.appComponentOn(backend)
        freshInstall()
        runBlocking { AppPrefs.acceptUploadRules.setAsync(false) }
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png))
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        runFrames(root, 45_000) { (current(activity) as? UploadFragment)?.getBaseViewModel()?.uploadState?.value == UploadViewModel.UploadState2.CONTENT_LOADED }
        return activity to root
    }

    private fun current(activity: HomeActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun uploads(userId: Int) = Request.Builder().url(backend.baseUrl() + "users/$userId/uploads").header("userId", "$userId").build()
        .let { OkHttpClient().newCall(it).execute().use { r -> JSONObject(r.body!!.string()).getJSONArray("items") } }
}
