/*
 * Holds the popular tab's shared UI state: the current ViewPager2, the tab list and the selected
 * tab. It also turns page selections into PAGE_SELECTED events that HomePopularFragment handles by
 * possibly showing an interstitial.
 */
package com.ixrito.app.ui.feature.home.popular

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseViewModel
import app.cardfeed.TabPagerAdapter
import app.hilt.PopularEvent
import app.util2.ObservableValue
import app.util2.setValueIfChanged
import com.google.android.material.tabs.TabLayout
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.Job

class HomePopularViewModel(
    context: Application,
    analytics: Analytics
) : BaseViewModel<PopularEvent>(context, analytics) {
    val pager = ObservableValue<ViewPager2>()
    private val tabs = MutableLiveData<List<TabPagerAdapter.TabInfo>>()
    val selectedTab = MutableLiveData<TabLayout.Tab>()

    /**
     * The page number goes out as the event's data, and the Job returned by dispatch is handed
     * back to the caller.
     */
    fun selectPage(page: Int): Job {
        return PopularEvent.PAGE_SELECTED.dispatch(page)
    }

    fun setTabs(_tabs: List<TabPagerAdapter.TabInfo>) {
        tabs.setValueIfChanged(_tabs)
    }

    /**
     * Passing null clears the pager. HomePopularFragment does this from both onDestroyView and
     * onDestroy.
     */
    fun setPager(viewPager: ViewPager2?) {
        pager.postValue(viewPager)
    }
}
