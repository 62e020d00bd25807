/*
 * Drives a filter screen. postFilter sets an id, an optional ready-made filter and a query; the id
 * triggers a repository load whose status sets the loading flag and whose data becomes the
 * fallback filter. Derived LiveData combine the chosen filter with the loading flag and the app
 * bar state to give the header texts, their visibility and whether the filter can be applied. The
 * share menu item dispatches a share event carrying the current filter.
 */
package com.ixrito.app.ui.feature.filter

import app.filter.ShareAction
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.billing.AppBarStateListener.AppBarState
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import app.util2.setValueIfChanged
import app.util2.zipPairs
import app.filter.repository.FilterRepository
import app.cache.Resource

class FilterViewModel(
        private val filterRepository: FilterRepository,
        context: Application,
        analytics: Analytics
) : BaseViewModel<ShareAction>(context, analytics), Toolbar.OnMenuItemClickListener {
    private val filterIdLive: MutableLiveData<Int> = MutableLiveData()
    private val filterLive: MutableLiveData<Filter?> = MutableLiveData()
    private val query: MutableLiveData<String?> = MutableLiveData()
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val queryLive: LiveData<String?>
        get() = query
    val filterIdData: LiveData<Int>
        get() = filterIdLive
    val loadingLive: LiveData<Boolean>
        get() = loading

    val sheetState: MutableLiveData<AppBarState> = MutableLiveData(AppBarState.EXPANDED)
    private val isCollapsed: LiveData<Boolean> = sheetState.map { it == AppBarState.COLLAPSED }

    /**
     * Each new id switches to a fresh repository flow, and switchMap stops observing the previous
     * one, so only the latest id's status reaches the loading flag.
     */
    private val filterData: LiveData<Filter?> = filterIdData
            .switchMap { filterId ->
                filterRepository.filterAsync(filterId)
                        .map { resource ->
                            // Mirror the resource status into the loading flag and report errors
                            when (resource.status) {
                                Resource.Status.SUCCESS -> loading.setValueIfChanged(false)
                                Resource.Status.ERROR -> {
                                    loading.setValueIfChanged(false)
                                    // After an error the resource's data is still emitted below,
                                    // and it may be null.
                                    showInfoText(context.getString(R.string.server_error_filter_header))
                                }
                                Resource.Status.LOADING -> loading.setValueIfChanged(true)
                            }
                            resource.data
                        }
                        .asLiveData(viewModelScope.coroutineContext)
            }

    /**
     * A filter passed to postFilter wins; the repository's filter is used only while the posted
     * one is null.
     */
    val currentFilter: LiveData<Filter?> = filterLive.zipPairs(filterData)
            .map { filter -> filter.first ?: filter.second }

    /**
     * For example, a filter named "A" with loading false gives true, while an empty name, a null
     * filter or loading true gives false; repeated equal results are not re-emitted.
     */
    val canApply: LiveData<Boolean> = currentFilter.zipPairs(loadingLive)
            .map { it.first?.name?.isNotEmpty() == true && it.second != true }
            .distinctUntilChanged()

    val filterName: LiveData<String?> = currentFilter.map { it?.name }
    val filterDesc: LiveData<String?> = currentFilter.map { it?.desc }
    val hasDesc: LiveData<Boolean> = filterDesc.map { !it.isNullOrEmpty() }

    // The names the filter header layout's binding reads these under.
    val title get() = filterDesc
    val titleVisible get() = hasDesc
    val subtitle get() = filterName
    val progressVisible get() = loadingLive
    val contentVisible get() = canApply

    val collapsedName: LiveData<String?> = filterName
            .zipPairs(isCollapsed)
            .map {
                // The name is exposed only while the app bar is collapsed, so it is null when the
                // bar is expanded.
                if (it.second == true) it.first
                else null
            }

    fun postFilter(id: Int, filter: Filter?, query: String?) {
        filterIdLive.setValueIfChanged(id)
        filterLive.setValueIfChanged(filter)
        this.query.setValueIfChanged(query)
    }

    fun shareFilter(): Job = dispatchEvent(ShareAction.SHARE, currentFilter.value)

    /**
     * Returns true only for the share item so the toolbar treats the click as handled; a null item
     * falls through to false.
     */
    override fun onMenuItemClick(item: MenuItem?) = when (item?.itemId) {
        R.id.action_share -> {
            shareFilter()
            true
        }
        else -> false
    }
}
