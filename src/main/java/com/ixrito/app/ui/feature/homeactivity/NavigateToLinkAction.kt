/*
 * Navigates to the upload destination with the link as its argument, using
 * HomeNavDirections.uploadAction through navigateToDirections, imported as navigateSafe;
 * ResumeLaunchRunnable runs it once the launch screen is left.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.navigation.NavController
import app.util2.navigateToDirections as navigateSafe
import app.navigation2.HomeNavDirections

@Suppress("KotlinFunctionalInterface")
internal class NavigateToLinkAction(
    private val navController: NavController,
    private val link: String
) : (DestinationChangedListener) -> Unit {
    override fun invoke(p1: DestinationChangedListener) = navigateToLink(p1)

    fun navigateToLink(it: DestinationChangedListener) {
        navController.navigateSafe(
            HomeNavDirections.uploadAction(link)
        )
    }
}
