/*
 * Navigation listener that carries a link; on every destination change it builds a
 * DestinationChangedAction, passing itself as the listener to remove, and runs it inside tryOrLog.
 */
package com.ixrito.app.ui.feature.homeactivity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.util2.tryOrLog

@Suppress("KotlinFunctionalInterface")
internal class DestinationChangedListener(
    private val activity: HomeActivity,
    private val link: String
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        tryOrLog { DestinationChangedAction(destination, controller, this, activity, link)(this) }
    }
}
