/*
 * Builds a two-tab profile pager and hands its tab list, selected page and ViewPager2 to a view
 * model shared with the parent fragment. When the fragment is created, it registers result
 * listeners on the parent fragment manager under three request keys. A "refresh" result calls
 * refreshTabs and then notifyPagerAdapter. A "submissions" or "bookmarks" result finds the
 * matching tab by its title, stores that index in tabsViewModel.selectedTabIndex and then calls
 * refreshTabs.
 */
package app.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cardfeed.TabPagerAdapter
import app.datasource.PagedDataSource
import bookmarks.CardBookmarksFragment
import app.ui.uploads.CardUploadsFragment
import com.ixrito.app.R
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel

class ProfileFragment : HiltFragment() {
    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if the fragment has no parent fragment.
     */
    val viewModel by viewModels<HomeProfileViewModel>({ requireParentFragment() })

    override val screenName: String?
        get() = "Profile"

    /**
     * Builds a new list on each call, with bookmarks at index 0 and uploads at index 1; the result
     * handlers find tabs by these titles.
     */
    override fun getTabItems(): List<TabPagerAdapter.TabInfo> {
        val tabs = ArrayList<TabPagerAdapter.TabInfo>()

        val bookmarks = getString(R.string.profile_tab_bookmarks)
        tabs.add(
            TabPagerAdapter.TabInfo(
                bookmarks,
                PagedDataSource.SourceConfig(PagedDataSource.SourceConfig.SourceType.BOOKMARKS),
                CardBookmarksFragment::class.java
            )
        )
        val submissions = getString(R.string.profile_tab_uploads)
        tabs.add(
            TabPagerAdapter.TabInfo(
                submissions,
                PagedDataSource.SourceConfig(PagedDataSource.SourceConfig.SourceType.UPLOADS),
                CardUploadsFragment::class.java
            )
        )
        return tabs
    }

    override fun onTabSelected(index: Int) {
        viewModel.selectPage(index)

    }

    override fun onTabsLoaded(tabs: List<TabPagerAdapter.TabInfo>) {
        viewModel.setTabs(tabs)
    }

    override fun configurePager(viewPager2: ViewPager2) {
        viewModel.setPager(viewPager2)
    }

    fun registerResultListeners() {
        // Passing this as lifecycle owner means results are delivered only while the fragment is
        // at least started, and the listeners are removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener("refresh", this) { requestKey, bundle ->
            handleRefreshResult(requestKey, bundle)
        }
        parentFragmentManager.setFragmentResultListener("submissions", this) { requestKey, bundle ->
            handleSubmissionsResult(requestKey, bundle)
        }
        parentFragmentManager.setFragmentResultListener("bookmarks", this) { requestKey, bundle ->
            handleBookmarksResult(requestKey, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultListeners()
    }

    private fun handleRefreshResult(requestKey: String, bundle: Bundle) {
        refreshTabs()
        notifyPagerAdapter()
    }

    private fun handleSubmissionsResult(requestKey: String, bundle: Bundle) {
        // indexOf gives 1 for the uploads title with the current list, or -1 if no tab title
        // matches; duplicate titles resolve to the first.
        val index =
            getTabItems().map { it.name }.indexOf(getString(R.string.profile_tab_uploads))
        tabsViewModel.selectedTabIndex.value = index
        refreshTabs()
    }

    private fun handleBookmarksResult(requestKey: String, bundle: Bundle) {
        val index =
            getTabItems().map { it.name }.indexOf(getString(R.string.profile_tab_bookmarks))
        tabsViewModel.selectedTabIndex.value = index
        refreshTabs()
    }

}
