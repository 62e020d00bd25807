package navigation

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration

/**
 * Sets up a [Toolbar] for use with a [NavController].
 *
 * @param navController The NavController that supplies the information for display
 * @param configuration Additional configuration for how the Toolbar should interact with the
 * [NavController]. Defaults to a configuration built from the controller's graph, without an openable
 * layout and with a fallback listener that returns false.
 */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
) = androidx.navigation.ui.NavigationUI.setupWithNavController(this, navController, configuration)
