package navigation

import androidx.appcompat.widget.Toolbar
import androidx.navigation.d_2
import androidx.navigation.ui.b_2

/**
 * Sets up a [Toolbar] for use with a [d_2].
 *
 * @param navController The NavController that supplies the information for display
 * @param configuration Additional configuration for how the Toolbar should interact with the
 * [d_2]. Defaults to a configuration built from the controller's graph, without an openable
 * layout and with a fallback listener that returns false.
 */
fun Toolbar.setupWithNavController(
    navController: d_2,
    configuration: b_2 = b_2.a_2(navController.F()).c(null).b { false }.a()
) = androidx.navigation.ui.d_2.f(this, navController, configuration)
