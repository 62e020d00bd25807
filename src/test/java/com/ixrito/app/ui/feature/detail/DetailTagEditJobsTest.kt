/*
 * Drives an admin's tag editing through a Robolectric test. It uploads an item tagged "cats",
 * raises the app's user to admin level over the backend's HTTP admin endpoint, and reloads the
 * user so the app sees that level. The item menu's "Edit tags" entry opens a sheet: tapping "cats"
 * removes it, and typing "dog" offers "dogs" in a popup to add. Each change is checked both on the
 * backend, read back through tags, and in the sheet or the page's item.
 */
package com.ixrito.app.ui.feature.detail

import android.app.Application
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.billing.UserUtil
import backend.Backend
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.JsonParser
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.tap

/** The admin's tag editor of an item, from the item menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DetailTagEditJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private val http = OkHttpClient()

    @After
    fun stop() = backend.stop()

    @Test
    fun anAdminRemovesATagFromAnItemAndAddsAnotherFromTheItemMenu() {
        val id = start.upload(backend, "Tagged parrot #cats")
        val app = DetailApp(backend, "Tagged parrot #cats")
        // The backend's admin (user 1) makes the app's user an admin; the app's user update brings the level in.
        call(Request.Builder().url(backend.baseUrl() + "admin/1/users/${UserUtil.getUserId()}").header("userId", "1")
            .patch("{\"level\":\"2\"}".toRequestBody("application/json".toMediaType())))
        runBlocking { app.controller.get().accountManager.updateUser() }
        assertTrue(UserUtil.isAdmin())

        tap(app.holder().binding!!.includedHeader.actionButton)
        pick(app, "Edit tags")
        val sheet = app.dialogWith("cats")
        tap(find(sheet, "cats"))
        app.waitFor { tags(id).isEmpty() && find(sheet, "cats") == null }
        viewIn<MaterialAutoCompleteTextView>(sheet)!!.setText("dog")
        var list: ListView? = null
        // The wait re-reads the latest popup until its list holds a "dogs" row, so a popup that
        // shows without that suggestion is not taken.
        app.waitFor { list = popupList()?.takeIf { find(it, "dogs") != null }; list != null }
        // performItemClick needs the row's position, so the matched text view is walked up its
        // parents to the list's direct child.
        val row = generateSequence(find(list!!, "dogs")) { it.parent as? View }.first { it.parent === list }
        list!!.performItemClick(row, list!!.getPositionForView(row), 0)
        app.waitFor { tags(id) == listOf("dogs") && find(sheet, "dogs") != null }
        // The item page's item has them too (the page shows its tags to a verified account).
        app.waitFor { app.holder().item?.tags?.map { it.name } == listOf("dogs") }
    }

    /**
     * Only a showing popup counts: takeIf drops a dismissed one, so the closed item menu's list is
     * not returned.
     */
    private fun popupList(): ListView? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { viewIn<ListView>(it) }

    private fun pick(app: DetailApp, title: String) {
        var list: ListView? = null
        app.waitFor { list = popupList(); list != null }
        val adapter = list!!.adapter
        // first throws if no menu entry has the title, which fails the test. The click goes by
        // position and id, so no view is passed.
        val position = (0 until adapter.count).first { (adapter.getItem(it) as MenuItem).title.toString() == title }
        list!!.performItemClick(null, position, adapter.getItemId(position))
    }

    /**
     * Blocks on the call and returns the body as text; use closes the response.
     */
    private fun call(request: Request.Builder): String = http.newCall(request.build()).execute().use { it.body!!.string() }

    /** The names of item [id]'s tags on the backend. */
    private fun tags(id: Int) = JsonParser.parseString(call(Request.Builder().url(backend.baseUrl() + "items/$id"))).asJsonObject
        .getAsJsonArray("items")[0].asJsonObject.getAsJsonArray("tags").map { it.asJsonObject["name"].asString }
}
