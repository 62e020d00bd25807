/*
 * Acts as a Paging RemoteMediator that fetches nothing remote. Each load records its LoadType and
 * whether the loaded pages are all empty in loadingState, then only decides whether pagination has
 * ended. Refresh always allows more loading, while prepend and append stop when there is no item
 * to anchor on.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.util2.postValueIfChanged

@OptIn(ExperimentalPagingApi::class)
class PopularPagingSource : RemoteMediator<Int, Any>() {

    val loadingState = MutableLiveData<Pair<LoadType, Boolean>>()

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Any>): MediatorResult {
        // True only when pages exist but none of them holds an item
        val noItems = if (state.pages.isNotEmpty())
            // For example, pages of sizes 0 and 0 give true, while sizes 0 and 3 give false.
            state.pages.sumOf { it.data.size } <= 0
        else false
        loadingState.postValueIfChanged(loadType to noItems)
        return try {
            when (loadType) {
                LoadType.REFRESH -> MediatorResult.Success(false)
                // PREPEND ends pagination unless a first item is loaded and items exist.
                LoadType.PREPEND -> MediatorResult.Success(!(state.firstItemOrNull() != null && !noItems))
                LoadType.APPEND -> MediatorResult.Success(state.lastItemOrNull() == null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MediatorResult.Error(e)
        }
    }

}
