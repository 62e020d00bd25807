package navigation

import androidx.navigation.d_2
import com.google.android.material.navigation.NavigationBarView

/**
 * Thin extension so call sites can use member syntax on the bar. All work is delegated.
 */
fun NavigationBarView.setupWithNavController(
    navController: d_2
) = androidx.navigation.ui.d_2.g(this, navController)
