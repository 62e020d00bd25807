/*
 * Extension that passes this bar and a NavController to NavigationUI, linking item selection with
 * the controller's destinations.
 */
package navigation

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(
    navController: NavController
) = androidx.navigation.ui.NavigationUI.setupWithNavController(this, navController)
