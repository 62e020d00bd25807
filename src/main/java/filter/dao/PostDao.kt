package filter.dao

import com.ixrito.app.net.data.container.Filter
import kotlinx.coroutines.flow.Flow

/**
 * The `filter` table of network.cache.db.
 */
interface PostDao {
    suspend fun insert(filter: Filter)
    fun filterAsync(filterId: Int): Flow<Filter?>
}
