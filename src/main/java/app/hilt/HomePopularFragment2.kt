/*
 * Supplies the popular screen's tabs and passes the tabs, the pager and page selections to a
 * HomePopularViewModel scoped to the parent fragment. Tabs come from RemoteConfig.popularConfig,
 * or from three built-in tabs when that is null. Each tab becomes a CardPopularFragment page whose
 * data source is a POPULAR config filtered by that tab's ids.
 */
package app.hilt

import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.remoteconfig.RemoteConfig
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.PopularConfig
import com.ixrito.app.core.rc.model.PopularTab
import com.ixrito.app.ui.feature.home.popular.HomePopularViewModel
import app.cardfeed.TabPagerAdapter
import app.datasource.PagedDataSource

class HomePopularFragment2 : HiltActivity() {

    override val screenName: String
        get() = "Popular"

    /**
     * Shared with the parent HomePopularFragment, which attaches its tabs to the pager set here.
     */
    val homeViewModel2 by viewModels<HomePopularViewModel>({ requireParentFragment() })

    override fun onTabSelected(position: Int) {
        homeViewModel2.selectPage(position)
    }

    override fun getTabItems(): List<TabPagerAdapter.TabInfo> {
        // Built-in tabs used when the remote config has no popular section
        val popularConfig = RemoteConfig.popularConfig ?: PopularConfig(
            listOf(
                PopularTab(getString(R.string.popular_tab_day), listOf(204)),
                PopularTab(getString(R.string.popular_tab_week), listOf(210)),
                PopularTab(getString(R.string.popular_tab_all), listOf(202))
            )
        )
        // A config whose tab list is empty yields no pages, because the built-in tabs are used
        // only when the config is null.
        return popularConfig.tabs.map {
            TabPagerAdapter.TabInfo(
                it.tabName,
                PagedDataSource.SourceConfig(
                    type = PagedDataSource.SourceConfig.SourceType.POPULAR,
                    filterIds = it.filterIds
                ),
                CardPopularFragment::class.java
            )
        }
    }

    override fun onTabsLoaded(tabs: List<TabPagerAdapter.TabInfo>) {
        homeViewModel2.setTabs(tabs)
    }

    override fun configurePager(viewPager2: ViewPager2) {
        homeViewModel2.setPager(viewPager2)
    }
}
