/*
 * Declares one suspending call that loads a discover result, which may be null.
 */
package discover

import com.ixrito.core.data.network.discovery.model.DiscoverResult

interface DiscoverRepository {
    suspend fun discoverAsync(): DiscoverResult?
}
