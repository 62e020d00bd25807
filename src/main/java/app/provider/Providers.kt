package app.provider

import b1.k_2
import app.prefs.SearchNavDirections

/**
 * These are static entry points that forward to SearchNavDirections.factory.
 */
class Providers {
    companion object {
        fun primary(): k_2 {
            return SearchNavDirections.factory.primary()
        }

        fun search(query: String?): k_2 {
            return SearchNavDirections.factory.search(query)
        }
    }
}
