/*
 * Defines a contract that streams one filter by id as resource states.
 */
package app.filter.repository

import app.cache.Resource
import com.ixrito.app.net.data.container.Filter
import kotlinx.coroutines.flow.Flow

interface FilterRepository {
    fun filterAsync(filterId: Int): Flow<Resource<Filter>>
}
