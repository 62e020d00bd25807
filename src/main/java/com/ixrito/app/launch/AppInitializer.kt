/*
 * Runs the app's startup work through androidx.startup inside runStartup. It sets up StartupTasks,
 * plants a debug tree and a Crashlytics tree built on FirebaseAnalytics, registers the consent
 * preference listener and loads the cached user. It then logs the total time taken and the app
 * start count.
 */
package com.ixrito.app.launch

import android.content.Context

import androidx.startup.Initializer

import app.user.CachedUser

import com.google.firebase.analytics.FirebaseAnalytics

import app.launch.ConsentSettings

import app.logging.CrashlyticsTree

import logging.Logger
import logging.Logger.DebugTree

import qa.StartupTasks

import app.prefs.AppPrefs

import app.util2.tryOrLog as runStartup

class AppInitializer : Initializer<String> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With no dependencies, androidx.startup can run this without waiting for any other
        // initializer.
        return emptyList()
    }

    override fun create(context: Context): String {
        runStartup {
            val now = System.currentTimeMillis()
            StartupTasks.initialize(context)
            val logger = Logger
            logger.plant(DebugTree())
            logger.plant(CrashlyticsTree(FirebaseAnalytics.getInstance(context)))
            ConsentSettings.registerPreferenceListener(context)
            CachedUser.loadFromCache()
            logger.info("[displayed] launch <app> done in total ${(System.currentTimeMillis() - now)} ms (${Thread.currentThread().name}) - appstart: ${AppPrefs.appStarts.value}")
        }
        // The returned String carries no data.
        return ""
    }
}
