/*
 * Exposes the paged hipster list from HipsterDataSource for HomeNewFragment.
 */
package com.ixrito.app.ui.feature.home.homenew

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.BaseViewModel
import app.hipster.HipsterDataSource
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.flow.Flow

class HomeNewViewModel(
    context: Application,
    analytics: Analytics,
    hipsterRepository: HipsterDataSource
) : BaseViewModel<Nothing>(context, analytics) {
    /**
     * cachedIn(viewModelScope) keeps loaded pages for the view model's lifetime, so a recreated
     * view collects the same data instead of starting a fresh load.
     */
    val hipsters: Flow<PagingData<Hipster>> = hipsterRepository.getHipsterResult()
        .cachedIn(viewModelScope)
}
