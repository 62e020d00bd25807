/*
 * Handles the broadcast sent after the user picks a target in the share chooser. It reads the
 * chosen component from the extras, saves a share history entry for any package other than this
 * app, and records the share in analytics along with the MIME extra. The dependencies are fetched
 * from the Hilt application graph at the start of every broadcast, before anything else runs.
 */
package com.ixrito.app.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ixrito.app.util.Analytics
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.repository.UserActionRepository

/**
 * Tracks the app the user picked in the share chooser ([Intent.EXTRA_CHOSEN_COMPONENT]).
 */
class ShareReceiver : BroadcastReceiver() {

    interface ShareDependencies {
        val detailRepository: UserActionRepository
        val analytics: Analytics
        val applicationScope: CoroutineScope
    }

    lateinit var detailRepository: UserActionRepository
    lateinit var analytics: Analytics
    lateinit var applicationScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        // The lateinit fields are filled here on each call, so they are set before any use below.
        // Reading them before the first broadcast would throw.
        val dependencies = EntryPointAccessors.fromApplication(context, ShareDependencies::class.java)
        detailRepository = dependencies.detailRepository
        analytics = dependencies.analytics
        applicationScope = dependencies.applicationScope

        // A broadcast without extras returns before any analytics event, so such shares are not
        // counted at all.
        if(intent.extras == null) return
        var packageName: String? = null
        try {

            val componentName = intent.extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

            packageName = componentName?.let {
                Logger.log("EXTRA_CHOSEN_COMPONENT packageName: ${it.packageName} className: ${it.className}")
                it.packageName
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()

        }
        try {
            // A missing component and a share back into this app itself both skip the history
            // save.
            if (packageName != null && packageName != context.packageName) {
                Logger.log("Share completed with packageName: $packageName")
                // The save is launched on the injected scope, so onReceive returns without waiting
                // for the repository.
                applicationScope.launch {
                    detailRepository.saveShareHistory(packageName)
                }
            } else {
                Logger.log("Share completed error no shared packageName: $packageName")
            }
        }
        catch (ex: Exception) {
            Logger.logException(ex)
        }


        // track shares
        analytics.logEventWithPairs(
            "user_action_share_completed",
            "packagename" to packageName,
            "mime" to intent.getStringExtra(EXTRA_MIME)
        )
        // A missing MIME extra is sent as "na" here, while the event above passes it on as null.
        analytics.logShare(intent.getStringExtra(EXTRA_MIME) ?: "na")
        analytics.setUserProperty2(USER_PROPERTY_SHARED, "true")
    }

    companion object {
        private const val EXTRA_MIME = "MIME"
        private const val USER_PROPERTY_SHARED = "shared"
    }
}
