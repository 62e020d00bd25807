/*
 * Builds the paged stream of admin ratings that the rating fragment collects, using page sizes
 * read from remote config when the view model is created. The stream is cached in the view model
 * scope, so a recreated view gets the pages already loaded instead of starting a new load.
 */
package com.ixrito.app.ui.feature.admin.rating

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.AdminRating
import com.ixrito.app.util.Analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.navigation.ShowTarget
import app.rating.AdminRatingDataSource
import app.rating.RatingRemoteSource
import app.remoteconfig.RemoteConfig

@HiltViewModel
class AdminRatingViewModel @Inject constructor(
    appRatingDataSourceRepository: RatingRemoteSource, context: Application, analytics: Analytics
) : BaseViewModel<ShowTarget>(context, analytics) {

    private val pagedItems: Flow<PagingData<AdminRating>>
    fun getPagedItems() = pagedItems

    init {
        // The factory runs again on each invalidation, so every generation gets a fresh data
        // source.
        pagedItems =
            Pager(config = createFetchConfig(),
            pagingSourceFactory = {
                AdminRatingDataSource(
                    appRatingDataSourceRepository,
                    analytics,
                    viewModelScope
                )
            }).flow.cachedIn(viewModelScope)
    }



    private fun createFetchConfig(): PagingConfig {
        val firstFetchAmount = RemoteConfig.streamConfig.itemFetchConfig.firstItemFetchAmount
        val fetchAmount = RemoteConfig.streamConfig.itemFetchConfig.itemFetchAmount
        // The next page is requested once the user scrolls within five items of the loaded edge;
        // for example, with 20 items loaded, that happens at item 15.
        return PagingConfig(
            pageSize = fetchAmount, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = firstFetchAmount
        )
    }
}
