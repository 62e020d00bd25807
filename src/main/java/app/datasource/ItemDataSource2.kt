/*
 * Pages one item only: fetchPage ignores the paging params and asks the repository for itemId,
 * calls errorHandling when the response is not an ApiSuccessResponse, and still returns that
 * response.
 */
package app.datasource

import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import com.ixrito.core.data.network.item.model.ItemsResult
import kotlinx.coroutines.CoroutineScope

/**
 * single item data source
 *
 * Calls [errorHandling] when the item request does not succeed.
 */
class ItemDataSource2(
    dataSourceRepository: ItemRepository,
    analytics: Analytics,
    viewModelScope: CoroutineScope,
    private val itemId: Int,
    private val errorHandling: () -> Unit
) : ItemDataSource(
    dataSourceRepository, analytics, viewModelScope
) {
    override suspend fun fetchPage(params: LoadParams<Int>): ApiResponse<out ItemsResult?> {
        val repo = dataSourceRepository

        val result = repo.itemAsync(itemId)

        if (result !is ApiSuccessResponse) {
            errorHandling.invoke()
        }

        return result
    }

    /**
     * Returning an empty page with both keys null tells the pager there is nothing after the
     * single item, so no append request follows.
     */
    override suspend fun loadAfter(params: LoadParams<Int>): LoadResult<Int, Any> {
        // No more items afterwards
        return LoadResult.Page(emptyList(), null, null)
    }
}
