/*
 * Asks Firebase Dynamic Links for link data in the intent and returns that Task with a completion
 * listener attached. For a successful result with a link, the listener logs the URI and sends a
 * notification_open_deep_link analytics event.
 */
package com.ixrito.app.ui.feature.homeactivity

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import logging.Logger

@Suppress("KotlinFunctionalInterface")
internal class DynamicLinkTask(
    private val intent: Intent,
    private val activity: HomeActivity
) : (HomeActivity) -> Task<PendingDynamicLinkData> {
    override fun invoke(it: HomeActivity): Task<PendingDynamicLinkData> {
        return FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnCompleteListener { task ->
                val thisActivity = activity
                try {
                    // Reading result from a failed task throws, so such failures end in the catch
                    // block below.
                    val pendingDynamicLinkData = task.result
                    if (task.isSuccessful && pendingDynamicLinkData.link != null) {
                        val uri = pendingDynamicLinkData.link.toString()
                        Logger.log("DEEP LINK firebase: $uri")
                        thisActivity.analytics.logEventWithPairs(
                            "notification_open_deep_link",
                            when {
                                uri.contains("/tag") -> "tag"
                                uri.contains("/filter") -> "filter"
                                uri.contains("/detail") -> "item"
                                else -> "unknown"
                            } to uri
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }
}
