package app.hipster

import app.cache.Resource
import kotlinx.coroutines.flow.Flow
import com.ixrito.app.net.data.container.Hipster
import androidx.paging.PagingData

/**
 * The list arrives wrapped in Resource, while the paged result arrives as PagingData.
 */
interface HipsterDataSource {
    fun getHipsterResult(): Flow<PagingData<Hipster>>

    fun getHipsterList(): Flow<Resource<List<Hipster>>>
}
