/*
 * Handles one navigation change for a pending link. While the destination is still the launch
 * fragment it does nothing, so the listener stays registered. On the first other destination it
 * unregisters the listener and defers opening the link until just before the decor view's next
 * draw, through ResumeLaunchRunnable.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.core.view.OneShotPreDrawListener
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixrito.app.R

@Suppress("KotlinFunctionalInterface")
internal class DestinationChangedAction(
    private val destination: NavDestination,
    private val controller: NavController,
    private val listener: DestinationChangedListener,
    private val activity: HomeActivity,
    private val link: String
) : (DestinationChangedListener) -> Unit {
    override fun invoke(p1: DestinationChangedListener) = handleDestination(p1)

    fun handleDestination(it: DestinationChangedListener) {
        // Once the launch screen is left, stop listening and open the link after the next draw
        if (destination.id != R.id.nav_launch_fragment) {
            // Removing the listener first means later changes, including the one caused by
            // navigating to the link, do not start this action again.
            controller.removeOnDestinationChangedListener(listener)
            OneShotPreDrawListener.add(
                activity.window.decorView,
                ResumeLaunchRunnable(
                    activity.window.decorView,
                    link,
                    listener,
                    controller
                )
            )
        }
    }

}
