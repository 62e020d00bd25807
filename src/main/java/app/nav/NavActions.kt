/*
 * Supplies NavDirections for the action id from the launch fragment to nested home.
 */
package app.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrito.app.R

class NavActions {
    companion object {
        fun nestedHomeAction(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_launch_fragment_to_nested_home)
    }
}
