package com.ixrito.app.ui.feature.tag

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import app.billing.UserUtil
import backend.Backend
import java.nio.file.Paths
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.tap

/**
 * Following a tag as a user who logged in from the Profile tab, from the running app. A class of its own: the app's cached
 * user follows the preferences of the first test of a JVM (its singletons outlive the test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class TagFollowJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }

    @After
    fun stop() = backend.stop()

    @Test
    fun aLoggedInUserFollowsATagOnTheBackendAndUnfollowingEndsIt() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val app = RunningApp(backend)
        // Log in from the Profile tab; Edit profile (the user settings) reloads the account, whose verification mail the
        // stand-in's user has opened: following needs a verified e-mail account.
        start.logIn(app.root)
        tap(find(app.root, "Edit profile"))
        app.waitFor("account verified") { UserUtil.isEmailUser() }
        val tagId = app.upload(1, "Toucan #toucans")["tags"].asJsonArray[0].asJsonObject["id"].asInt
        app.open("https://ixrito.example.com/tag/$tagId")
        app.waitForText("Follow")
        tap(find(app.root, "Follow"))
        app.waitForText("Following")
        app.waitFor("backend subscription") { app.subscriptions("tagSubs").contains(app.userId to tagId) }

        tap(find(app.root, "Following"))
        app.waitFor("subscription ended") { !app.subscriptions("tagSubs").contains(app.userId to tagId) && find(app.root, "Follow") != null }
    }
}
