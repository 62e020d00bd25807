/*
 * Holds the search screen's two navigation arguments and rebuilds them from a Bundle. A missing
 * key falls back to the constructor defaults, a null query and false for transition.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val query: String? = null,
    val transition: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A key that is present but holds null still yields a null query, the same result as a
            // missing key.
            val query: String? = if (bundle.containsKey("query")) {
                bundle.getString("query")
            } else {
                null
            }
            // getBoolean would already return false for a missing key, so this check only makes
            // the default explicit.
            val transition: Boolean = if (bundle.containsKey("transition")) {
                bundle.getBoolean("transition")
            } else {
                false
            }
            return SearchFragmentArgs(query, transition)
        }
    }
}
