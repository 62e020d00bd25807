/*
 * Shows one filter screen. onCreate postpones shared transitions and resolves a filter id from
 * navigation arguments, then posts it to FilterViewModel or navigates up. onCreateView inflates
 * the binding unless shouldInflate says otherwise. onViewCreated then swaps FilterFragment2 into a
 * placeholder before the first draw, colors the system bars and logs analytics once a filter name
 * arrives. The filter id is saved with instance state, and onViewStateRestored restores it when
 * the view model has none.
 */
package com.ixrito.app.ui.feature.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.ViewReplacer
import app.databinding.FilterFragmentBinding
import app.filter.BaseFragment
import app.filter.FilterFragment2
import app.filter.FilterFragmentArgs
import app.filter.ShareAction
import app.media.TransitionFactory
import app.util2.getColorFromFragment
import app.util2.getFilterShareLink
import app.util2.resolveColorAttr
import app.util2.setStatusBarColorForFragment
import app.util2.shareText
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Filter
import kotlinx.coroutines.Job
import timber.log.Timber

class FilterFragment : BaseFragment<ShareAction>() {

    private val filterViewModel: FilterViewModel by viewModels()

    val viewModel: FilterViewModel
        get() = filterViewModel

    override fun getBaseViewModel(): FilterViewModel = filterViewModel

    /**
     * Only SHARE does anything; data is handed to shareLink, which treats null data as nothing to
     * share.
     */
    override suspend fun onUiEvent(event: ShareAction, data: Any?) {
        when (event) {
            ShareAction.SHARE -> {
                shareLink(data)
            }

            else -> Unit
        }
    }

    override val screenName get() = "Filter"

    private val args by navArgs<FilterFragmentArgs>()

    /**
     * Cleared in onDestroyView so the fragment keeps no views after its view is gone. It also
     * stays null when shouldInflate is false.
     */
    private var binding: FilterFragmentBinding? = null

    val filter: Filter?
        get() = filterViewModel.currentFilter.value

    override fun getSnackbarContainer(): View? = binding?.rootCoordinator ?: super.getSnackbarContainer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedTransitions()
        resolveFilterId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("Filter onCreateView")

        // This path leaves binding null, so getSnackbarContainer falls back to super and onViewCreated
        // returns early.
        if (!shouldInflate()) return super.onCreateView(inflater, container, savedInstanceState)
        val binding = FilterFragmentBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.navController = findNavController()
        binding.viewModel = filterViewModel
        observeShareMenu(binding)

        ViewCompat.setTransitionName(binding.coordinatorLayout, args.transitionName)
        // onCreate postponed the transition through ViewReplacer.postpone; this restarts it once
        // the view exists, but only when a transition is pending.
        if (pendingTransitionCount() > 0) {
            ViewReplacer.startPostponed(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // -1 means no filter, so it is not written, and a later restore reads the getInt default
        // of -1 instead.
        filterViewModel.filterIdData.value?.let {
            if (it == -1) return@let
            outState.putInt("filterId", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!shouldInflate()) return

        @Suppress("RemoveRedundantQualifierName")
        view.doOnPreDraw {
            replaceFragment(R.id.placeholder_content_filter, FilterFragment2(), true)
        }
        setupSystemBars()

    }

    /**
     * Restores the filter from the saved filter id when the view model has none,
     * otherwise navigates up.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // For example, with no id in the view model and 42 saved, this posts filter 42 with no
        // filter data and no transition name. With no saved state or a saved -1, it navigates up
        // unless resolveFilterId already did.
        if (filterViewModel.filterIdData.value == null || filterViewModel.filterIdData.value == -1) {
            val filterId = savedInstanceState?.getInt("filterId", -1)
            if (filterId == null || filterId == -1) {
                if (!navigatedUp) findNavController().navigateUp()
            } else {
                filterViewModel.postFilter(filterId, null, null)
            }
        }
    }

    /**
     * launchWhenResumed delays sharing until the view lifecycle is resumed. A missing activity or
     * null data ends the job without sharing.
     */
    private fun shareLink(data: Any?): Job = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        (activity ?: return@launchWhenResumed).shareText(
            (data as Filter? ?: return@launchWhenResumed).getFilterShareLink(requireContext()).toString()
        )
    }

    /**
     * Set when resolveFilterId navigates up, so onViewStateRestored does not navigate up a second
     * time.
     */
    private var navigatedUp = false

    private fun resolveFilterId() {
        // A filterId argument of -1 falls back to the id inside filterData. For example, -1 with
        // filterData id 7 posts 7, and -1 with no usable filterData navigates up and posts
        // nothing.
        var filterId = args.filterId
        val filter = args.filterData
        if (filterId == -1) {
            if (filter != null && filter.filterId != -1) {
                filterId = filter.filterId
            } else {
                navigatedUp = true
                findNavController().navigateUp()
                return
            }
        }

        filterViewModel.postFilter(
            filterId,
            args.filterData,
            args.transitionName
        )
    }

    private fun setupSharedTransitions() {
        ViewReplacer.postpone(this)
        // Transitions are set only when the argument asks for them. Enter uses the backward
        // transition and return uses the forward one, both built with the background color.
        if (args.transition) {
            sharedElementEnterTransition = TransitionFactory.backwardTransition(
                getColorFromFragment(R.color.background)
            )
            sharedElementReturnTransition = TransitionFactory.forwardTransition(
                getColorFromFragment(R.color.background)
            )
        }
    }

    private fun setupSystemBars() {
        setStatusBarColorForFragment(
            requireContext().resolveColorAttr(R.attr.colorSystemBarOnPrimaryNotTransparent)
        )
        setNavigationBarColorAttr(R.attr.colorNavigationOnContent)

        observeFilterName(viewModel)
    }

    private fun observeFilterName(model: FilterViewModel) {
        // Logs once for each non-null filterName value. The event name depends on whether the
        // source argument equals "hipster", and the name and id are read from the view model when
        // the event fires.
        model.filterName.observe(viewLifecycleOwner) {
            it ?: return@observe
            val eventName = when ("hipster" == args.from) {
                true -> "user_action_hipster"
                false -> "user_action_filter"
            }
            model.analytics.logEventWithPairs(
                eventName,
                "name" to filterViewModel.filterName.value,
                "filterId" to filterViewModel.filterIdData.value.toString(),
                "featured" to args.transition.toString(),
                "source" to args.from
            )
        }
    }

    private fun observeShareMenu(binding: FilterFragmentBinding) {
        val toolbar = binding.toolbar
        // The share item's visibility follows canApply for as long as the view lifecycle lasts.
        filterViewModel.canApply.observe(viewLifecycleOwner) {
            toolbar.menu.findItem(R.id.action_share).isVisible = it
        }
    }

}
