/*
 * Hosts a tabbed home screen in a ViewPager2. Subclasses supply the tab list and the pager tweaks.
 * This base class inflates the binding and creates a TabPagerAdapter in onCreateView, and then, in
 * onViewCreated, loads the tabs, observes the selected index and attaches the adapter. The binding
 * and adapter exist only from onCreateView to onDestroyView and are null outside that span. The
 * selected tab comes from a HomeTabsViewModel shared with the parent fragment, and each change
 * also expands the app bar through the enclosing HomeFragment's view model.
 */
package app.ui.home

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager2.widget.ViewPager2

import app.base.BaseFragment
import app.billing.AppBarStateListener
import app.databinding.HomeTabsBinding
import app.cardfeed.TabPagerAdapter
import app.cardfeed.TabPagerAdapter.TabInfo
import app.util2.setValueIfChanged

import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.home.HomeViewModel
import com.ixrito.common.tabsfragment.HomeTabsViewModel

/**
 * Base class for the Home screen.
 */
abstract class BaseHomeFragment : BaseFragment<Nothing>() {
    var binding: HomeTabsBinding? = null

    // Scoped to the enclosing HomeFragment
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = {
            var parent: Fragment = this
            while (parent !is HomeFragment) {
                // requireParentFragment throws if the chain runs out before a HomeFragment, so
                // this fragment must be nested somewhere beneath one.
                parent = parent.requireParentFragment()
            }
            parent
        }
    )

    /**
     * Scoped to the direct parent, so every tab fragment under the same parent shares one
     * selected-tab state.
     */
    val tabsViewModel: HomeTabsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    abstract fun getTabItems(): List<TabInfo>
    abstract fun onTabSelected(index: Int)
    abstract fun onTabsLoaded(tabs: List<TabInfo>)
    abstract fun configurePager(pager: ViewPager2)

    /**
     * The PagerAdapter to provide the tabs.
     */
    var pagerAdapter: TabPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val tabBinding = HomeTabsBinding.inflate(inflater, container, false)
        tabBinding.lifecycleOwner = viewLifecycleOwner
        tabBinding.viewModel = tabsViewModel
        binding = tabBinding
        // Created before onViewCreated, because refreshTabs and setupPager both read pagerAdapter
        // and only log or skip when it is null.
        pagerAdapter = TabPagerAdapter(getTabItems(), childFragmentManager, viewLifecycleOwner.lifecycle)
        return tabBinding.root
    }

    override fun getBaseViewModel(): HomeTabsViewModel {
        return tabsViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding?.run {
            // The adapter is detached before super.onDestroyView so the pager no longer references
            // it once the view is gone.
            pager.adapter = null
        }
        super.onDestroyView()
        pagerAdapter = null
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // refreshTabs fills the adapter with tabs before setupPager attaches that adapter to the
        // pager.
        refreshTabs()
        observeSelectedTab()
        setupPager()
    }

    private fun observeSelectedTab() {
        // distinctUntilChanged drops repeated values, so an index sequence of 2, 2, 3 calls
        // onSelectedTabChanged twice, once for 2 and once for 3.
        tabsViewModel.selectedTabIndex.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ::onSelectedTabChanged
        )
    }

    private fun onSelectedTabChanged(i: Int) {
        onTabSelected(i)
        // Every tab change also sets the enclosing HomeFragment's sheet state to EXPANDED.
        homeViewModel.sheetState.setValueIfChanged(AppBarStateListener.AppBarState.EXPANDED)
    }

    /**
     * Returns null and does nothing when no adapter exists, as happens outside the view's
     * lifetime.
     */
    fun notifyPagerAdapter() = pagerAdapter?.refreshFragments()

    /**
     * Calls getTabItems again, so running this after the subclass data changes replaces the
     * adapter's tabs and then reports them through onTabsLoaded.
     */
    fun refreshTabs() {
        val pagerAdapter = pagerAdapter
        if (pagerAdapter != null) {
            val tabs = getTabItems()
            Timber.d("refresh tabs: ${tabs.size}")
            pagerAdapter.setTabs(tabs)
            onTabsLoaded(tabs)
        } else {
            Timber.e("refresh tabs: pagerAdapter is null")
        }
    }

    fun setupPager() {
        binding?.pager?.run pagerScope@{
            adapter = pagerAdapter
            // Keeps one page on each side of the current one alive; configurePager runs last, so
            // subclasses can change these settings.
            offscreenPageLimit = 1
            configurePager(this@pagerScope)
        }
    }
}
