package app.provider

import androidx.navigation.NavDirections
import app.prefs.SearchNavDirections

/**
 * These are static entry points that forward to SearchNavDirections.
 */
class Providers {
    companion object {
        fun primary(): NavDirections {
            return SearchNavDirections.searchHistoryAction()
        }

        fun search(query: String?): NavDirections {
            return SearchNavDirections.searchQueryAction(query)
        }
    }
}
