/*
 * Opens the detail screen for itemId through the global detail action, passing it as
 * DetailFragmentArgs, unless the current destination's route already equals the detail route
 * string, so a second detail screen is not pushed.
 */
package com.ixrito.app.ui.feature.homeactivity

import androidx.navigation.NavController
import com.ixrito.app.R
import app.util2.navigateIfExists
import app.ui.detail.DetailFragmentArgs

@Suppress("KotlinFunctionalInterface")
internal class NavigateToDetailAction(
    private val navController: NavController,
    private val activity: HomeActivity,
    private val itemId: String
) : (HomeActivity) -> Unit {
    override fun invoke(p1: HomeActivity) = navigateToDetail(p1)

    fun navigateToDetail(it: HomeActivity) {
        if (navController.currentDestination?.route != activity.getString(R.string.navigation_detail)) {
            navController.navigateIfExists(
                R.id.action_global_nav_detail_fragment,
                DetailFragmentArgs(itemId).toBundle()
            )
        }
    }
}
