/*
 * Runs before the draw that follows leaving the launch screen. It logs the resume, then navigates
 * to the link through NavigateToLinkAction, wrapped in tryOrLog on the listener.
 */
package com.ixrito.app.ui.feature.homeactivity

import android.view.View
import androidx.navigation.NavController
import logging.Logger
import app.util2.tryOrLog

@Suppress("RedundantSuppression", "KotlinFunctionalInterface")
internal class ResumeLaunchRunnable(
    private val view: View,
    private val link: String,
    private val listener: DestinationChangedListener,
    private val navController: NavController
) : Runnable {
    override fun run() {
        Logger.log("ACTION SEND - resume launch: $link")
        listener.tryOrLog { NavigateToLinkAction(navController, link)(this) }
    }
}
