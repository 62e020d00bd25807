package com.ixrito.app.ui.feature.detail

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.billing.UserUtil
import app.remoteconfig.RemoteConfig
import app.state2.Mention
import app.ui.detail.DetailViewHolder
import backend.Backend
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrito.app.R
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.tap

/** The item detail's jobs, from the launcher activity against the backend stand-in, on items this test uploads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DetailJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() {
        DetailApp.closeRunning()
        backend.stop()
    }

    @Test
    fun itemOpensFromTheListAndSwipesToItsNeighbour() {
        val older = upload("Older parrot")
        upload("Newer parrot")
        openFromNewTab("Newer parrot")
        // The pager holds the list it was opened from: the next page is the older item.
        waitFor { (pager().adapter?.itemCount ?: 0) > 1 }
        pager().currentItem = pager().currentItem + 1
        waitFor { runCatching { holder().item?.id == older }.getOrDefault(false) && find(root, "Older parrot") != null }
    }

    @Test
    fun secondCardOfTheListOpensItsOwnItem() {
        val older = upload("Second parrot")
        upload("First parrot")
        // openFromNewTab waits for the shown page to be the tapped card's item, not the list's first.
        openFromNewTab("Second parrot")
        assertTrue(holder().item?.id == older && pager().currentItem == 1)
    }

    @Test
    fun itemOpensByItsIdAsksForItsPictureAndListsItsCommentsOnce() {
        upload("Listed parrot")
        openFromNewTab("Listed parrot")
        // What a deep link or a notification resolves to: the detail destination with the item's id, here one no list showed.
        val id = upload("Parrot by id")
        nav().navigate(R.id.nav_detail_fragment, bundleOf("itemId" to "$id"))
        waitFor { runCatching { holder().item?.id == id }.getOrDefault(false) && find(root, "Parrot by id") != null }
        // The shown page asks the backend for its picture, and holds one comment list.
        waitFor { backend.requested.contains("/media/i$id.png") && find(holder().itemView, "comments_list") != null }
        // Each picture fetched so far, the list's too, stays in the image disk cache for when it shows again.
        val fileServer = holder().item!!.url!!.substringBefore("/media/")
        waitFor { backend.requested.filter { it.endsWith(".png") }.all { Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(fileServer + it)) } }
        runFrames(root, 1_000)
        fun lists(v: View): Int = (if (v.id == R.id.comments_list) 1 else 0) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { lists(g.getChildAt(it)) } } ?: 0)
        assertEquals(1, lists(holder().itemView))
    }

    @Test
    fun imageStaysStillWhileGifAndVideoPlay() {
        upload("Still parrot")
        openFromNewTab("Still parrot")
        waitFor { holder().isPlayable.value == false }
        // The backend's GIF (item 2) and video (item 3).
        for (id in listOf(2, 3)) {
            nav().navigate(R.id.nav_detail_fragment, bundleOf("itemId" to "$id"))
            waitFor { runCatching { holder().item?.id == id && holder().isPlayable.value == true }.getOrDefault(false) }
        }
    }

    @Test
    fun voteUpThenDownAndViewTimeReachTheItemOnTheBackend() {
        val id = upload("Vote parrot")
        openFromNewTab("Vote parrot")
        val holder = holder()
        tap(find(holder.itemView, "Upvote"))
        waitFor { holder.upvoted.value == true && holder.voteUpCount.value == "1" }
        // The time spent on the page, as the page logs it when it is left, goes with the vote.
        runBlocking { viewModel().addTimespan(id, 2_500) }
        viewModel().syncActivityLog()
        waitFor { item(id)["upvotes"].asInt == 1 && item(id)["views"].asInt == 1 }
        viewModel().vote(holder.item!!, vote = false, previously = true)
        waitFor { holder.item!!.downvotes == 1 && holder.item!!.upvotes == 0 }
        viewModel().syncActivityLog()
        waitFor { item(id)["upvotes"].asInt == 0 && item(id)["downvotes"].asInt == 1 }
    }

    @Test
    fun bookmarkShowsInTheProfilesBookmarksAndASecondTapRemovesIt() {
        val id = upload("Bookmark parrot")
        // An account's Bookmarks: the page lists items only for a logged-in user.
        openFromNewTab("Bookmark parrot", logIn = true)
        val me = UserUtil.getUserId()
        tap(find(holder().itemView, "Bookmark"))
        // An account's item page may ask once for the notification permission (the item intro's last step, in front of
        // the page): answered "Not now" whenever it shows.
        waitFor { notNow(); bookmarks(me).contains(id) && holder().bookmarked.value == true && nav().currentDestination?.id == R.id.nav_detail_fragment }
        // The Profile tab's Bookmarks list the item; its card opens the item again, where Bookmark is checked.
        tap(find(holder().itemView, "Back"))
        waitFor { notNow(); nav().currentDestination?.id == R.id.nav_home_fragment && root.findViewById<android.view.View>(R.id.action_profile)?.isShown == true }
        root.findViewById<android.view.View>(R.id.action_profile).performClick()
        waitFor { notNow(); find(root, "Bookmark parrot") != null }
        tap(find(root, "Bookmark parrot"))
        waitFor { notNow(); runCatching { holder().item?.id == id && holder().binding!!.includedHeader.primaryButton.isChecked }.getOrDefault(false) }
        tap(find(holder().itemView, "Bookmark"))
        waitFor { !bookmarks(me).contains(id) && holder().bookmarked.value == false }
    }

    @Test
    fun downloadGoesToTheGalleryAndIsCounted() {
        val id = upload("Download parrot")
        openFromNewTab("Download parrot")
        // Downloads without a login, as Remote Config may allow.
        val rc = FirebaseRemoteConfig.getInstance()
        rc.setDefaultsAsync(rc.all.mapValues { it.value.asString() } + ("login" to "{\"download\":false}"))
        waitFor { !RemoteConfig.login.download }
        waitFor { find(holder().itemView, "Download") != null }
        tap(find(holder().itemView, "Download"))
        val downloads = shadowOf(controller.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor { downloads.requestCount == 1 }
        assertTrue(shadowOf((0L..99L).firstNotNullOf { downloads.getRequest(it) }).uri.toString().endsWith("/media/i$id.png"))
        viewModel().syncActivityLog()
        waitFor { item(id)["downloads"].asInt == 1 }
    }

    @Test
    fun shareOpensTheChooserWithTheItemFileGivesItsLinkAndIsCounted() {
        val id = upload("Share parrot")
        openFromNewTab("Share parrot")
        waitFor { find(holder().itemView, "Share") != null }
        tap(find(holder().itemView, "Share"))
        val activity = shadowOf(controller.get())
        waitFor { activity.peekNextStartedActivity() != null }
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Remote Config's share type: the item's file, through the app's file provider.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("image/png", shared.type)
        assertEquals("com.ixrito.app.fileprovider", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        viewModel().syncActivityLog()
        waitFor { item(id)["shares"].asInt == 1 }
        // Share as link / copy link: the item's link.
        val link = runBlocking { viewModel().shareAsLink(holder().item!!) }
        assertTrue(link.toString(), link.toString().contains("item/$id"))
    }

    @Test
    fun commentsListMentionAndReplyAndVote() {
        val id = upload("Comment parrot")
        comment(id, userId = 2, "First by Mia")
        for (n in 1..20) comment(id, userId = 3, "Note $n")
        openFromNewTab("Comment parrot")
        val holder = holder()
        tap(find(holder.itemView, "Comments"))
        waitFor { holder.commentList.any { it.text == "First by Mia" } }
        val mia = holder.commentList.first { it.text == "First by Mia" }
        // The comment's row under the item, once the input row is there: its Reply puts the author's handle into the input, known from the loaded comments.
        waitFor { find(holder.itemView, "First by Mia") != null }
        val row = generateSequence(find(holder.itemView, "First by Mia")) { it.parent as? android.view.View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        waitFor { holder.isInflated }
        tap(find(row, "Reply"))
        val input = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DetailBinding>(holder.binding!!.leftContainer.getChildAt(0))!!.inputField
        waitFor { holder.repliedComment?.id == mia.id && input.text.toString() == "@Mia " }
        runBlocking { viewModel().commentDataSourceRepository.handleMention(Mention(2, "@Mia")) }
        holder.commentText.value = "@Mia  nice\nparrot @nobody"
        val request = runBlocking { viewModel().createCommentCoroutine(holder) }
        assertEquals("@Mia nice parrot @nobody", Gson().toJsonTree(request).asJsonObject["text"].asString)
        assertEquals(mapOf(2 to "@Mia"), request.mentions)
        // Comment vote, from the row's Upvote: logged, then sent with the other actions.
        tap(find(row, "Upvote"))
        waitFor { runBlocking { viewModel().detailRepository.hasLog() } }
        viewModel().syncActivityLog()
        waitFor { comments(id).any { it["text"].asString == "First by Mia" && it["upvotes"].asInt == 1 } }
        // The comments sheet scrolled to its end and back (its rows bound anew): one Upvote there still goes out as one vote
        // (read from the actions waiting to be sent; the backend keeps one vote a user, so its count would not tell).
        val sheet = viewWhere(holder.itemView) { it.id == R.id.recycler_view } as androidx.recyclerview.widget.RecyclerView
        sheet.scrollBy(0, 20_000)
        runFrames(root, 500)
        sheet.scrollBy(0, -20_000)
        runFrames(root, 500)
        val note = holder.commentList.first { it.text == "Note 1" }
        tap(find(generateSequence(find(sheet, "Note 1")) { it.parent as? View }.first { it.parent === sheet }, "Upvote"))
        waitFor { runBlocking { viewModel().detailRepository.hasLog() } }
        runFrames(root, 1_000)
        var sent: Int? = null
        runBlocking { viewModel().detailRepository.combineLogs { sent = it.commentActions?.get(note.id)?.upvotes; false } }
        assertEquals(1, sent)
        // Writing needs an account: the device's anonymous user is sent to log in and nothing is posted.
        holder.commentText.value = "Guest words"
        viewModel().sendComment(holder)
        runFrames(root, 2_000)
        assertTrue(comments(id).none { it["text"].asString == "Guest words" })
    }

    @Test
    fun reportItemAndCommentWithAReasonAndHideContent() {
        val hidden = upload("Hidden parrot")
        val id = upload("Report parrot")
        comment(id, userId = 2, "Rude words")
        openFromNewTab("Report parrot")
        val vm = viewModel()
        vm.report(itemId = id, targetUserId = 1, ruleId = 2)
        waitFor { item(id)["reports"].asInt == 1 && runBlocking { vm.detailRepository.loadState("item_$id") } != null }
        val rude = comments(id).first { it["text"].asString == "Rude words" }["id"].asInt
        vm.report(commentId = rude, targetUserId = 2, ruleId = 3)
        waitFor { comments(id).first { it["id"].asInt == rude }["reports"].asInt == 1 }
        // A target reported from this device is not sent again.
        vm.report(itemId = id, targetUserId = 1, ruleId = 2)
        runFrames(root, 1_000)
        assertEquals(1, item(id)["reports"].asInt)
        // Hiding is local: the device remembers the item, which its lists then leave out.
        vm.hideContent(holder().item!!.copy(id = hidden))
        waitFor { runBlocking { vm.detailRepository.loadState("item_$hidden") } != null }
    }

    // ---- the screen

    private lateinit var app: DetailApp
    private val controller get() = app.controller
    private val root get() = app.root

    private fun openFromNewTab(title: String, logIn: Boolean = false) {
        app = DetailApp(backend, title, logIn)
    }

    private fun waitFor(done: () -> Boolean) = app.waitFor(done)

    private fun notNow() = app.shownDialogs().firstOrNull { find(it, "Turn on notifications") != null }?.let { tap(find(it, "Not now")) }

    private fun nav() = app.nav()

    private fun fragment() = (controller.get().supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as DetailFragment

    private fun viewModel() = fragment().detailViewModel

    private fun pager(): ViewPager2 = viewIn<ViewPager2>(fragment().requireView())!!

    private fun holder(): DetailViewHolder = app.holder()

    // ---- the backend, over HTTP as any client

    private val http = OkHttpClient()

    private fun get(path: String): JsonObject =
        http.newCall(Request.Builder().url(backend.baseUrl() + path).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun item(id: Int): JsonObject = get("items/$id")["items"].asJsonArray[0].asJsonObject

    private fun comments(id: Int) = get("items/$id/comments")["comments"].asJsonArray.map { it.asJsonObject }

    private fun bookmarks(userId: Int) = http.newCall(Request.Builder().url(backend.baseUrl() + "users/$userId/bookmarks")
        .header("userId", "$userId").build()).execute().use { r ->
        JsonParser.parseString(r.body!!.string()).asJsonObject["items"].asJsonArray.map { it.asJsonObject["id"].asInt }
    }

    private fun comment(itemId: Int, userId: Int, text: String) {
        val body = "{\"userId\":$userId,\"text\":\"$text\"}".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(backend.baseUrl() + "items/$itemId/comments").header("userId", "$userId").post(body).build())
            .execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    /** Uploads a fresh PNG as the backend's admin (user 1, trusted, so the item is released at once); returns its id. */
    private fun upload(title: String) = start.upload(backend, title)
}
