/*
 * Popular home tab. It inflates its binding, adds a HomePopularFragment2 child just before the
 * first draw, and observes HomePopularViewModel. Whenever the view model publishes a ViewPager2, a
 * new TabLayoutMediator links the toolbar tabs to that pager, with titles from its
 * TabPagerAdapter. A change of the selected tab is logged to analytics, and a PAGE_SELECTED event
 * can show an interstitial through the activity view model once the fragment is resumed. When the
 * view is destroyed, the mediator is detached and the pager and binding are cleared.
 */
package com.ixrito.app.ui.feature.home.popular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.cardfeed.TabPagerAdapter
import app.databinding.HomePopularBinding
import app.hilt.HiltEventFragment
import app.hilt.HomePopularFragment2
import app.hilt.PopularEvent
import app.util2.runWithFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrito.app.R

class HomePopularFragment : HiltEventFragment<PopularEvent>() {

    private val viewModel by viewModels<HomePopularViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView. attachTabLayoutMediator does nothing while
     * it is null.
     */
    private var binding2: HomePopularBinding? = null

    private var selectedTabText: CharSequence? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private fun bindTabTitle(pager: ViewPager2, tab: TabLayout.Tab, position: Int) {
        // This requires the pager's adapter to be a TabPagerAdapter; any other type fails the
        // cast.
        tab.text = (pager.adapter as TabPagerAdapter).getTabTitle(position)
    }

    private fun attachTabLayoutMediator(pager: ViewPager2?) {
        if (pager == null) {
            return
        }
        // The old mediator is detached first, so at most one mediator drives the tab layout at a
        // time.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        try {
            tabLayoutMediator = binding2?.toolbar?.tabLayout?.let { tabLayout ->
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    bindTabTitle(pager, tab, position)
                }.also { mediator ->
                    try {
                        // TabLayoutMediator.attach throws IllegalStateException for a pager
                        // without an adapter, so attaching is skipped in that case, while the
                        // unattached mediator is still stored.
                        if (pager.adapter != null) {
                            mediator.attach()
                        }
                    } catch (e: Exception) {
                        // Attaching failures are ignored
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while creating the mediator are ignored
        }
    }

    private fun selectedTabChanged(tab: TabLayout.Tab?) {
        // Titles are compared rather than tab objects, so selecting a different tab with the same
        // text logs nothing.
        if (selectedTabText != tab?.text) {
            analytics.logEventWithPairs("navigation_home_popular_tab", "position" to tab?.position, "name" to tab?.text)
            selectedTabText = tab?.text
        }
    }

    private fun observeViewModel() {
        val lifecycleOwner = viewLifecycleOwner
        viewModel.pager.observe(lifecycleOwner, ::attachTabLayoutMediator)
        viewModel.selectedTab.observe(lifecycleOwner, ::selectedTabChanged)
    }

    override suspend fun onUiEvent(event: PopularEvent, data: Any?) {
        super.onUiEvent(event, data)

        when (event) {
            PopularEvent.PAGE_SELECTED -> showInterstitialIfNeeded()
            else -> {}
        }
    }

    private fun showInterstitialIfNeeded() {
        // launchWhenResumed waits until the fragment is at least resumed, and the call then waits
        // for the view's next pre-draw. If the view is null by then, nothing runs.
        lifecycleScope.launchWhenResumed {
            view?.doOnPreDraw {
                runWithFragment {
                    activityViewModel.handleFromWhere("SwipePageOverview")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HomePopularBinding.inflate(inflater, container, false)
        binding.homeViewModel = homeViewModel
        binding.activityViewModel = activityViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding2 = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pager is also cleared here, when the fragment itself is destroyed.
        viewModel.setPager(null)
    }

    override fun onDestroyView() {
        // Unlinks the tabs from the pager before the binding goes away, and setPager(null) stops
        // the view model from handing this view's pager to later observers.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        viewModel.setPager(null)

        binding2 = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.doOnPreDraw {
            addChildFragment(R.id.placeholder_card_new, HomePopularFragment2())
        }

        observeViewModel()
    }
}
