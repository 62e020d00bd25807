/*
 * Shows the discover list of the home screen and routes its interactions. onCreateView inflates
 * the binding, hands three view models to the layout (this fragment's own, the activity's, and the
 * one owned by the nearest enclosing HomeFragment) and feeds the discover view model's items into
 * a DiscoverAdapter. Events from the list reach onUiEvent and are sent on to search, tag, filter
 * or item-click handling. An item click prepares a shared-element transition and navigates to the
 * detail destination. Refresh requests and language changes from the activity view model redraw
 * the list and scroll it to the top.
 */
package com.ixrito.app.ui.feature.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import base.ViewReplacer
import com.google.android.material.transition.Hold
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.ui.feature.detail.DetailInfo
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.home.HomeViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.common.widget.PreviewImageView
import app.databinding.HomeDiscoverBinding
import app.ui.events.RefreshType
import logging.Logger
import app.navigation2.HomeNavDirections
import app.prefs.AppPrefs
import sections.DiscoverAdapter
import sections.DiscoverEventType
import sections.DiscoverViewHolder
import sections.FilterEntry
import sections.SectionFragment
import app.util2.collectFragmentAncestors
import app.util2.navigateToDirections
import app.util2.observeEvent
import app.util2.runWithFragment as runOnFragment
import app.util2.setValueIfChanged

/**
 * The type parameter fixes which event enum onUiEvent receives.
 */
class HomeDiscoverFragment : SectionFragment<DiscoverEventType>() {


    // Entities -------------------------------------------------------------------------------

    private var binding: HomeDiscoverBinding? = null
    /**
     * A new adapter is built each time the view is created; onDestroyView detaches it from the
     * RecyclerView but does not clear this field.
     */
    private var adapter: DiscoverAdapter? = null
    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    private val discoverViewModel: HomeDiscoverViewModel by viewModels()

    // Shared with the enclosing HomeFragment
    private val parentHomeViewModel: HomeViewModel by viewModels(
        ownerProducer = {
            generateSequence(requireParentFragment()) { it.parentFragment }
                .first { HomeFragment::class.isInstance(it) }
        }
    )

    /**
     * Passed as the source label to showTag and showFilter.
     */
    val title: String
        get() = "Discover"
    val viewModel: HomeDiscoverViewModel
        get() = requireDiscoverViewModel()
    val homeViewModel: HomeViewModel
        get() = requireHomeViewModel()

    override fun getBaseViewModel(): HomeDiscoverViewModel = requireDiscoverViewModel()

    /**
     * Read once when the fragment is constructed and compared against each selectedLanguage value,
     * so the first emission only refreshes if it differs from the stored preference.
     */
    private var language = AppPrefs.instance.localeList.value


    // Lifecycle ------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        HomeDiscoverBinding.inflate(inflater, container, false).also {
            binding = it
            // Both helpers take the fresh binding as an argument rather than reading the field.
            bindToolbar(it)
            bindViews(it)
        }.root

    override fun onDestroyView() {
        // Holders are recycled while the adapter is still attached; detaching it first would leave
        // recyclerView.adapter null here.
        super.onDestroyView()
        (binding?.recyclerView?.adapter as DiscoverAdapter?)?.recycleAllHolders()
        binding?.recyclerView?.adapter = null
        // Cleared so a later refreshList finds no view and does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the REFRESH_DISCOVER primary type reloads this list; other refresh types are
        // ignored.
        observeEvent(requireActivityViewModel().refreshRequests) { event ->
            if (event.primary == RefreshType.REFRESH_DISCOVER) refreshList()
        }

        requireActivityViewModel().selectedLanguage.observe(viewLifecycleOwner) { locale ->
            if (locale != language) {
                Logger.d("new Language " + locale)
                refreshList()
                // Updated after the refresh so a repeated emission of the same locale does not
                // refresh twice.
                language = locale
            }
        }
    }


    // Views ----------------------------------------------------------------------------------

    private fun bindToolbar(binding: HomeDiscoverBinding) {
        val toolbar = binding.toolbar
        // The search action's visibility follows this LiveData for as long as the view lives.
        requireDiscoverViewModel().getShowSearchButtonLiveData()
            .observe(viewLifecycleOwner) { visible ->
                toolbar.menu.findItem(R.id.action_search).apply {
                    isVisible = visible
                }
            }
    }

    private fun bindViews(binding: HomeDiscoverBinding): View {
        // Lets binding expressions observe LiveData only while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.discoverViewModel = requireDiscoverViewModel()
        binding.activityViewModel = requireActivityViewModel()
        binding.homeViewModel = requireHomeViewModel()
        requireDiscoverViewModel().getSearchFiredEvent()
            .observe(viewLifecycleOwner) { s ->
                if (!s.isNullOrEmpty()) {
                    Logger.d("ON SEARCH observer")
                    requireHomeViewModel().search(s)
                    // Used up: the view made again on return from the search screen must not search again
                    requireDiscoverViewModel().getSearchFiredEvent().value = null
                }
            }

        // Setup the RecyclerView
        adapter = DiscoverAdapter(requireDiscoverViewModel(), requireActivityViewModel())
        // Each emitted list is handed to the adapter, which is reached through the field so a
        // missing adapter simply skips the update.
        requireDiscoverViewModel().items
            .observe(viewLifecycleOwner) {
                adapter?.submitList(it)
            }
        binding.recyclerView.adapter = adapter
        // When getObserveCount() reports more than zero, the enter transition is held until the
        // RecyclerView's first pre-draw, then started on this fragment and every ancestor returned
        // by collectFragmentAncestors.
        if (getObserveCount() > 0) {
            ViewReplacer.postponeEnter(this)
            binding.recyclerView.doOnPreDraw {
                for (parent in collectFragmentAncestors()) {
                    parent.startPostponedEnterTransition()
                }
            }
        }
        return binding.root
    }


    // Private --------------------------------------------------------------------------------

    private fun refreshList() {
        // Rebinds every row without submitting a new list, then scrolls smoothly back to the top.
        adapter?.notifyDataSetChanged()
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    private fun requireActivityViewModel(): HomeActivityViewModel =
        activityViewModel
    private fun requireHomeViewModel(): HomeViewModel = parentHomeViewModel
    private fun requireDiscoverViewModel(): HomeDiscoverViewModel =
        discoverViewModel


    // Transitions ----------------------------------------------------------------------------

    private fun onItemClicked(item: Item?, index: Int, clickedView: View?) {
        // The item id, when present, replaces the position: an item with id 42 clicked at position
        // 3 passes 42; a null item passes 3.
        handleItemTransition(item, item?.id ?: index, clickedView)
    }

    private fun handleItemTransition(
        item: Item?,
        index: Int,
        transitionViewMaybe: View?
    ) {
        // Prepare transitions
        runOnFragment {
            if (transitionViewMaybe != null) {
                // Fails when the clicked view does not sit inside a discover item holder
                (transitionViewMaybe.parent?.parent?.parent?.parent as RecyclerView?)
                    ?.findContainingViewHolder(transitionViewMaybe) as DiscoverViewHolder.DiscoverItemsHolder<*>
            }

            // Extras exist only when both the clicked view and the item are present; otherwise
            // navigation runs without a shared element.
            val extras = if (transitionViewMaybe != null && item != null) {
                // Casting seems awkward here...
                val transitionView = (
                    if (transitionViewMaybe is PreviewImageView) transitionViewMaybe
                    else transitionViewMaybe.findViewById<View>(R.id.image)
                ) as PreviewImageView

                // RECEIVER
                requireDiscoverViewModel().indexData.setValueIfChanged(item.id)

                // SENDER
                ViewCompat.setTransitionName(
                    transitionView,
                    requireDiscoverViewModel().seed.toString()
                )

                // Hold keeps this fragment's view in place under the detail screen while the
                // shared-element transition runs.
                exitTransition = Hold()

                Logger.d(
                    "handleTransition Go to details for item " + item.id +
                    " with transitionName: " + ViewCompat.getTransitionName(transitionViewMaybe) +
                    " transitionNameBG: " + ViewCompat.getTransitionName(transitionView) +
                    " (" + context?.resources?.getResourceName(transitionView.id) + ")"
                )

                // The name just set from seed is read back, so the extras map the view to that
                // same string.
                FragmentNavigatorExtras(
                    transitionView to (ViewCompat.getTransitionName(transitionView) ?: "")
                )
            } else null
            // Throws ClassCastException if the hosting activity is not a HomeActivity.
            val navController = (requireActivity() as HomeActivity).getNavController()
            navController.currentDestination?.id
            // Navigate to detail
            val action = HomeNavDirections.detailAction(
                item?.id.toString(),
                DetailInfo(false, index, content = { null })
            )
            // Called before navigating, so the detail is marked opened even if navigation then
            // throws.
            requireActivityViewModel().markDetailOpened()
            // Navigation failures are logged and swallowed, leaving the user on this screen.
            try {
                if (extras != null)
                    navController.navigateToDirections(action, extras)
                else
                    navController.navigateToDirections(action)

            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }


    // Interactions ---------------------------------------------------------------------------

    override suspend fun onUiEvent(event: DiscoverEventType, data: Any?) {
        // The base handling runs before the event-specific branch.
        super.onUiEvent(event, data)
        // Each branch casts data to the type its event carries; a wrong type throws
        // ClassCastException, and unlisted event types are ignored.
        when (event) {
            DiscoverEventType.SEARCH -> {
                requireDiscoverViewModel().onSearchFired(data as String)
            }
            DiscoverEventType.TAG -> {
                requireHomeViewModel().showTag(data as Int, title)
            }
            DiscoverEventType.FILTER -> {
                // The filter may be null, which is passed through to showFilter.
                requireHomeViewModel().showFilter(data as FilterEntry?, title)
            }

            DiscoverEventType.ITEM_CLICKED -> {
                // ITEM_CLICKED carries a Triple of the item, its position and the clicked view, in
                // that order.
                val entry = data as Triple<*, *, *>
                onItemClicked(entry.first as Item?, entry.second as Int, entry.third as View?)
            }
            else -> {
            }
        }
    }
}
