/*
 * Home tab for the new stream. It inflates its binding and, when AppPrefs.isOnlyNewStream() is
 * true, fills the navigation bar's recycler view with paged hipsters from HomeNewViewModel behind
 * a carousel placeholder. Just before the first draw it adds a CardNewFragment as a child in the
 * card placeholder. Scroll-to-top events from the activity view model reload the list and jump to
 * its start.
 */
package com.ixrito.app.ui.feature.home.homenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.paging.filter
import app.databinding.FragmentHomeNewBinding
import app.home.CardNewFragment
import app.home.HomeItems
import app.home.HomeTabFragment
import app.prefs.AppPrefs
import app.ui.home.createCardSpacingDecoration
import app.ui.scroller.PlaceholderAdapter
import app.util2.observeLatest
import com.ixrito.app.R

class HomeNewFragment : HomeTabFragment<Nothing>() {
    private val viewModel by viewModels<HomeNewViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        binding.homeViewModel = homeViewModel
        binding.activityViewModel = activityViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The highlight follows the same preference that initHipsters uses to decide whether the
        // list is set up at all.
        binding.navigationBar.highlighted = AppPrefs.isOnlyNewStream()
        initHipsters(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added when the view is about to draw for the first time, not during
        // onViewCreated itself.
        view.doOnPreDraw {
            addChildFragment(R.id.placeholder_card_new, CardNewFragment())
        }
    }

    private fun initHipsters(binding: FragmentHomeNewBinding) {
        // With the preference off, no adapter, decoration or observer is set here, so the
        // navigation bar list stays empty and scroll-to-top events are not observed.
        if (!AppPrefs.isOnlyNewStream()) {
            return
        }

        val pagingAdapter = HomeItems(homeViewModel)
        binding.navigationBar.recyclerView.adapter = pagingAdapter.withPlaceholder(
            PlaceholderAdapter(PlaceholderAdapter.PlaceholderType.CAROUSEL)
        )

        binding.navigationBar.recyclerView.addItemDecoration(
            requireContext().createCardSpacingDecoration()
        )

        observeLatest(viewModel.hipsters) {
            // Only hipsters with a type are shown
            pagingAdapter.submitData(it.filter { it.type != null })
            // Each new PagingData that is submitted moves the list back to its first item.
            binding.navigationBar.recyclerView.scrollToPosition(0)
        }

        activityViewModel.scrollToTopEvent().observe(viewLifecycleOwner) {
            scrollToTopAfterRefresh(pagingAdapter, binding, it)
        }
    }

    /**
     * The reload is only requested here, and the scroll happens at once rather than after the new
     * pages arrive.
     */
    private fun scrollToTopAfterRefresh(pagingAdapter: HomeItems, binding: FragmentHomeNewBinding, refresh: Boolean) {
        pagingAdapter.refresh()
        binding.navigationBar.recyclerView.scrollToPosition(0)
    }
}
