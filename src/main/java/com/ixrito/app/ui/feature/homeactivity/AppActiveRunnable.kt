/*
 * Builds an AppActiveAction for the held activity and invokes it when run, with the call wrapped
 * in tryOrLog on the held coroutine scope.
 */
package com.ixrito.app.ui.feature.homeactivity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import app.util2.tryOrLog

@Suppress("RedundantSuppression", "KotlinFunctionalInterface")
internal class AppActiveRunnable(
    private val view: View,
    private val scope: CoroutineScope,
    private val activity: HomeActivity
) : Runnable {
    override fun run() {
        scope.tryOrLog { AppActiveAction(activity = activity)(this) }
    }
}
