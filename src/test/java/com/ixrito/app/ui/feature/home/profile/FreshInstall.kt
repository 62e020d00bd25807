package com.ixrito.app.ui.feature.home.profile

import android.content.SharedPreferences
import app.prefs.AppPrefs
import app.user.CachedUser
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import pref.Pref

/**
 * A fresh install, after `start.appComponentOn`. Robolectric keeps the JVM's statics from test to test but gives each
 * test new preferences: the Firebase Auth stand-in's signed-in user and the server id stored by an earlier test (on an
 * earlier backend) are dropped, and the cached-user pref, created once a JVM, listens to this test's preferences
 * again (as on a phone, where a process and its preferences start together), holding no user.
 */
internal fun freshInstall() {
    // a new process: the home screen is reached through the launch screen, as the share intent's handling expects
    app.launch.AsyncInitializer.ready.value = false
    FirebaseAuth::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // The stand-in keeps its uid in the preferences of the first FirebaseApp's context, which outlives the test
    FirebaseAuth.getInstance().signOut()
    runBlocking { AppPrefs.userId.setAsync(-1) }
    while (AppPrefs.userId.value != -1) Thread.sleep(10)

    @Suppress("UNCHECKED_CAST")
    val cache = (CachedUser::class.java.getDeclaredField("cache\$delegate").apply { isAccessible = true }.get(null) as Lazy<Pref<String>>).value
    val prefs = Pref::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.get(null) as SharedPreferences
    prefs.registerOnSharedPreferenceChangeListener(
        Pref::class.java.getDeclaredField("preferenceListener").apply { isAccessible = true }.get(cache) as SharedPreferences.OnSharedPreferenceChangeListener)
    runBlocking { cache.setAsync("") }
}

/** Remote Config defaults as the app's start sets them (res/xml/firebase_settings), with [values] in place of its own. */
internal fun remoteConfigDefaults(vararg values: Pair<String, String>) {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    val defaults = com.google.firebase.remoteconfig.internal.DefaultsXmlParser.getDefaultsFromXml(app, com.ixrito.app.R.xml.firebase_settings)
    val task = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + values)
    while (!task.isComplete) Thread.sleep(10)
}
