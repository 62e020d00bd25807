/*
 * Supplies navigation directions for the search history screen and for a search query.
 */
package app.prefs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrito.app.R

class SearchNavDirections {
    /**
     * As a data class, two directions with the same query are equal. The arguments are rebuilt on
     * each read and may hold a null query.
     */
    private data class ActionNavSearchQuery(private val query: String? = null) : NavDirections {
        override val actionId: Int = R.id.action_nav_search_query

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("query", query)
            }
    }

    companion object {
        fun searchHistoryAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_nav_search_histroy)
        }

        fun searchQueryAction(query: String?): NavDirections {
            return ActionNavSearchQuery(query)
        }
    }
}
