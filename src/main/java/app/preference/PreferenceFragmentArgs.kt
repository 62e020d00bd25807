/*
 * Holds the layout resource argument for a preference screen and rebuilds it from a navigation
 * Bundle.
 */
package app.preference

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreferenceFragmentArgs(
        val layoutRes: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferenceFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels with this
            // module's classes.
            bundle.classLoader = PreferenceFragmentArgs::class.java.classLoader
            val __layoutRes : Int
            if (bundle.containsKey("layoutRes")) {
                __layoutRes = bundle.getInt("layoutRes")
            } else {
                // The value -1 matches the constructor default, so a bundle without the key equals
                // PreferenceFragmentArgs().
                __layoutRes = -1
            }
            return PreferenceFragmentArgs(__layoutRes)
        }
    }
}
