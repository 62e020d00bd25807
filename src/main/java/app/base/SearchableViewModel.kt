/*
 * Base view model for screens with a search bar: it holds the back and search button visibility,
 * the typed query and an event for submitted searches.
 */
package app.base

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util2.ObservableValue
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics

abstract class SearchableViewModel<T : Enum<*>>(
	showBackButton: Boolean = false,
	showSearchButton: Boolean = true,
	context: Application,
	analytics: Analytics
) : BaseViewModel<T>(context, analytics) {

	private val showBackButtonLiveData = MutableLiveData(showBackButton)
	private val showSearchButtonLiveData = MutableLiveData(showSearchButton)

	private val searchQueryLiveData = MutableLiveData<String?>()
	private val searchFiredEvent = ObservableValue<String?>(false)

	fun getSearchQueryLiveData() = searchQueryLiveData
	fun getSearchFiredEvent() = searchFiredEvent
	fun getShowSearchButtonLiveData() = showSearchButtonLiveData

	/**
	 * Posts the given query, by default the current search query, to [searchFiredEvent]
	 */
	open fun onSearchFired(s: String? = searchQueryLiveData.value) {
		searchFiredEvent.postValue(s)
	}

	/**
	 * Ignores the given View; a View-taking signature lets it be used where a handler of that
	 * shape is needed.
	 */
	@Suppress("UNUSED_PARAMETER")
	fun doNothing(view: View) {
		// intentionally empty
	}
}
