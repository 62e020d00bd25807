package app.provider

import androidx.navigation.NavDirections
import app.prefs.SearchNavDirections

/**
 * These are static entry points that forward to SearchNavDirections.factory.
 */
class Providers {
    companion object {
        fun primary(): NavDirections {
            return SearchNavDirections.factory.primary()
        }

        fun search(query: String?): NavDirections {
            return SearchNavDirections.factory.search(query)
        }
    }
}
