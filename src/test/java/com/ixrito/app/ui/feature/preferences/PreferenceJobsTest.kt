/*
 * Runs the settings flows from app start on a device with the Play services shadow. open starts
 * HomeActivity against a Backend, waits until the backend knows the app's user, refreshes the
 * account, lets the home view model run the given navigation action and returns the
 * PreferenceFragment shown. Tests then click preferences or call the fragment's view models. They
 * check the effects in AppPrefs, in the app component's userSettingsDao, in started intents, or in
 * the user's public JSON fetched from the backend over OkHttp. stop undoes a language choice.
 */
package com.ixrito.app.ui.feature.preferences

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import app.billing.UserUtil
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.user.IgnoredUser
import backend.Backend
import com.google.gson.JsonParser
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.find
import start.runFrames
import start.visibleTexts

/** The settings jobs from the start: home opens the settings screens; what they change lands in prefs, the local database and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [start.PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class PreferenceJobsTest {
    private val backend = Backend(Paths.get("stubs/backend/data.json")).apply { start(0) }
    private lateinit var activity: HomeActivity
    private lateinit var root: View
    /**
     * This is kept from appComponentOn, so tests read and write through the same dao the app uses.
     */
    private lateinit var component: com.ixrito.app.AppComponent.ApplicationComponentImpl

    /**
     * It is captured when the instance is built, before any test changes the default, so stop can
     * put it back.
     */
    private val locale = java.util.Locale.getDefault()

    @After
    fun stop() {
        backend.stop()
        // A chosen language outlives the test in the app's prefs object and the JVM's default locale: the next start would build its screen at once.
        AppPrefs.localeList.set("")
        // Restores the JVM default captured at construction.
        java.util.Locale.setDefault(locale)
    }

    @Test
    fun generalSettingsShowTheirEntriesAndPrivacyOpensInACustomTab() {
        // As a user opens them: the Profile tab's Settings button.
        val settings = open { start.tap(find(root, "Profile")); runFrames(root, 3_000) { find(root, "Settings") != null }; start.tap(find(root, "Settings")) }
        // Entries are looked up by their visible title rather than by fixed keys; keyOf throws
        // when no title matches.
        for (title in listOf(R.string.pref_title_language, R.string.pref_ignored_title, R.string.privacy, R.string.pref_terms_title))
            assertTrue(visibleTexts(root).toString(), settings.findPreference<Preference>(keyOf(settings, title)) != null)
        settings.findPreference<Preference>("privacy")!!.performClick()
        // nextStartedActivity pops the intent the privacy click started, which must be a VIEW of
        // the Remote Config privacy address.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(RemoteConfig.privacy, tab.dataString)

        // Language: its entry opens the language sheet (dialogs of the settings screen show, as on home).
        settings.findPreference<Preference>("locale_list")!!.performClick()
        // The lambda reads the latest dialog again on each call, because the sheet does not exist
        // until the click is handled.
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
        // The ?.let yields null while no dialog is shown, so the wait keeps going until the sheet
        // carries the language title.
        runFrames(root, 5_000) { sheet()?.let { find(it, activity.getString(R.string.pref_title_language)) } != null }
        assertTrue(find(sheet()!!, activity.getString(R.string.pref_language_sum)) != null)
        // Its rows list the languages; choosing one stores its id as the app's locale.
        runFrames(root, 5_000) { find(sheet()!!, "Deutsch") != null }
        start.tap(find(sheet()!!, "Deutsch"))
        // Waits until the tapped row's id is stored, then checks the entry's summary shows the
        // language's name.
        runFrames(root, 2_000) { AppPrefs.localeList.get() == "de" }
        assertEquals("de", AppPrefs.localeList.get())
        assertEquals("Deutsch", settings.findPreference<Preference>("locale_list")!!.summary)
    }

    @Test
    fun theIgnoredUsersSheetListsTheIgnoredUsers() {
        val settings = open { showSettings() }
        // The row is inserted after open, and the sheet that the click opens reads it from the
        // same dao.
        runBlocking { component.userSettingsDao().insert(IgnoredUser(4, "Newbie")) }
        settings.findPreference<Preference>("about_reset_ignore_user")!!.performClick()
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
        runFrames(root, 5_000) { sheet()?.let { find(it, "Newbie") } != null }
        // If no sheet is shown, the failure message lists the texts of the main window instead.
        assertTrue(visibleTexts(sheet() ?: root).toString(), find(sheet()!!, "Newbie") != null)
    }

    @Test
    fun userSettingsChangeNameAndStatusOnTheBackend() {
        val settings = open { showSettingsUser() }
        // Passes if either the name title is on screen or the userDisplayName preference exists.
        assertTrue(visibleTexts(root).toString(), find(root, activity.getString(R.string.pref_pro_name_title)) != null || settings.findPreference<Preference>("userDisplayName") != null)
        // The view model is called directly, skipping the edit dialogs, and the backend is polled
        // until both fields arrive.
        settings.preferenceViewModel.updateUserName("Parrot fan")
        settings.preferenceViewModel.updateUserMessage("Squawk")
        // open already waited for this id to be above zero and known to the backend.
        val me = AppPrefs.userId.value
        runFrames(root, 10_000) { publicUser(me)["statusText"].asString == "Squawk" && publicUser(me)["userName"].asString == "Parrot fan" }
        assertEquals("Parrot fan", publicUser(me)["userName"].asString)
        assertEquals("Squawk", publicUser(me)["statusText"].asString)
    }

    @Test
    fun notificationSettingsOnAPlayServicesDeviceOpenTheSystemsChannelSettings() {
        val settings = open { showSettings() }
        // With Play services the in-app switches and ringtone give way to the system's settings of the app's channels.
        assertFalse(settings.findPreference<Preference>("pref_noty_old")!!.isVisible)
        settings.findPreference<Preference>("notifications_settings")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", next.action)
        assertEquals(activity.packageName, next.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun removingAnIgnoredUserRemovesIt() {
        val settings = open { showSettings() }
        // This is the component's dao, the one the fragment's view model deletes through.
        val dao = component.userSettingsDao()
        runBlocking {
            dao.insert(IgnoredUser(4, "Newbie"))
            dao.insert(IgnoredUser(2, "Mia"))
        }
        // Deletion is by value; the count check on user 2 shows that only the matching row goes.
        settings.preferenceViewModel.deleteIgnoreUser(IgnoredUser(4, "Newbie"))
        // countByUserId is a suspend call, so the frame condition blocks on it each turn.
        runFrames(root, 5_000) { runBlocking { dao.countByUserId(4) } == 0 }
        runBlocking {
            assertEquals(0, dao.countByUserId(4))
            assertEquals(1, dao.countByUserId(2))
        }
    }

    @Test
    fun unpaidStaysNotPremium() {
        val settings = open { showSettings() }
        // Subscription info: with no paid entitlement the entry is off and tells what premium is.
        val subscription = settings.findPreference<Preference>("about_subscription")!!
        // With no paid entitlement the entry is disabled and its summary is the premium
        // description.
        assertFalse(subscription.isEnabled)
        assertEquals(activity.getString(R.string.pref_premium_sum), subscription.summary)
        // A purchase goes to the billing stand-in, which answers unpaid.
        val model = settings.homeViewModel
        // The request is emitted as a purchase from settings would be, with a package built in
        // place.
        model.purchaseRequests.tryEmit(HomeActivityViewModel.PurchaseRequest(Package("pro", StoreProduct("pro_month", "1 €", 1_000_000, "P1M", null)), "settings"))
        // Three seconds of frames for the request to be handled before premium is checked.
        runFrames(root, 3_000)
        assertFalse(UserUtil.isPremium())
        // assertNotEquals accepts both false and a null value.
        assertNotEquals(true, model.isPremium.value)
    }

    // --- the app

    private fun keyOf(settings: PreferenceFragment, title: Int): String {
        val text = activity.getString(title)
        // Depth-first over nested groups: the first preference whose title equals the text wins,
        // and a group whose own title differs is searched inside.
        fun search(group: androidx.preference.PreferenceGroup): String? = (0 until group.preferenceCount).firstNotNullOfOrNull { i ->
            val p = group.getPreference(i)
            if (p.title?.toString() == text) p.key else (p as? androidx.preference.PreferenceGroup)?.let(::search)
        }
        // Throws when no preference carries the title, naming it.
        return search(settings.preferenceScreen) ?: error("no preference titled $text")
    }

    /**
     * action runs on the home view model, so callers pass showSettings, showSettingsUser and the
     * like.
     */
    private fun open(action: com.ixrito.app.ui.feature.home.HomeViewModel.() -> Unit): PreferenceFragment {
        component = start.appComponentOn(backend)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        root = activity.window.decorView
        // Waits for home's layout, an assigned user id, and a backend that answers for that id;
        // runCatching turns publicUser's failed check into false.
        runFrames(root, 20_000) { root.findViewById<View>(R.id.action_new) != null && AppPrefs.userId.value > 0 && runCatching { publicUser(AppPrefs.userId.value) }.isSuccess }
        // Runs the account refresh to its end before the settings are opened.
        runBlocking { activity.accountManager.updateUser() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBaseViewModel().action()
        // The same wait as in NotificationSwitchesTest: a PreferenceFragment with a view, then one
        // more second of frames.
        runFrames(root, 10_000) { (host.childFragmentManager.primaryNavigationFragment as? PreferenceFragment)?.view != null }
        runFrames(root, 1_000)
        return host.childFragmentManager.primaryNavigationFragment as PreferenceFragment
    }

    /**
     * An unauthenticated GET of the public profile; check throws on a non-2xx answer, otherwise
     * the body is parsed into a JsonObject.
     */
    private fun publicUser(id: Int) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "users/$id/public").build()).execute()
        .use { check(it.isSuccessful); JsonParser.parseString(it.body!!.string()).asJsonObject }
}
