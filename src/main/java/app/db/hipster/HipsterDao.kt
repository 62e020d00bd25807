package app.db.hipster

import androidx.paging.PagingSource
import com.ixrito.app.net.data.container.Hipster
import kotlinx.coroutines.flow.Flow

/**
 * The `hipster` table of network.cache.db, read and replaced per origin.
 */
interface HipsterDao {
    suspend fun insertAll(hipsters: List<Hipster>)
    suspend fun countByOrigin(origin: String): Int
    fun pagingByOrigin(origin: String): PagingSource<Int, Hipster>
    suspend fun deleteByOrigin(origin: String)
    fun observeByOrigin(origin: String): Flow<List<Hipster>>
}
