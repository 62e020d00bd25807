/*
 * View model base that keeps a LiveData map of filters to on/off flags and derives whether any
 * exist and which ids are on. Subclasses load the map via setFilters, single filters are toggled
 * or removed by id, and the filter dialog's result replaces the whole map.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dialog2.showFilterDialog
import app.util2.findFilterById
import app.util2.putEntry
import app.util2.removeEntry
import com.ixrito.app.Application
import com.ixrito.app.core.rc.model.FilterRC
import com.ixrito.app.util.Analytics

abstract class FilterChipItem<T : Enum<*>>(
    context: Application,
    analytics: Analytics,
) : BaseViewModel<T>(context, analytics) {

    private val filtersLiveData = MutableLiveData<MutableMap<FilterRC, Boolean>>()

    val filters: LiveData<MutableMap<FilterRC, Boolean>> = filtersLiveData

    /**
     * True when the map has any entries, even if all of them are switched off.
     */
    val hasFilters = filters.let {
        it.map {
            it.isNotEmpty()
        }
    }

    // Ids of the filters that are switched on.
    val filterIds = filters.let {
        it.map {
            val mapTrue = it.filterValues { it }
            mapTrue.entries.map { it.key.filterId }.toSet()
        }
    }

    fun setFilterEnabled(id: Any?, enabled: Boolean) {
        // An unknown id or an unset map returns without change; a non-null id that is not an Int
        // throws on the cast.
        val filter = filters.value?.findFilterById(id as Int?) ?: return
        filtersLiveData.putEntry(filter, enabled)
    }

    fun clearFilter(filterId: Any?) {
        val filter = filters.value?.findFilterById(filterId as Int?) ?: return
        filtersLiveData.removeEntry(filter)
    }

    protected fun setFilters(filters: MutableMap<FilterRC, Boolean>) {
        filtersLiveData.value = filters
    }

    fun requestFilterUpdate() {
        showFilterDialog(filters.value ?: mutableMapOf()) { newFilters ->
            setFilters(newFilters)
        }
    }
}
