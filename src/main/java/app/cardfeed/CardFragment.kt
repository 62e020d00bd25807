package app.cardfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.CardFragmentBinding
import app.databinding.FragmentCardZeroBinding
import app.base.BaseFragment
import app.datasource.PagedDataSource.ErrorReason
import app.ui.detail.DetailContent
import app.ui.home.createCardSpacingDecoration
import app.xad.openAd
import app.util2.navigateIfExists
import app.util2.openInCustomTab
import app.util2.toFilter
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.ui.feature.detail.DetailInfo
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import logging.Logger

/**
 * The paged card list (fragment_card) that every feed extends: new, popular, tag, filter, search,
 * uploads, bookmarks, public profile and the admin lists. The subclass gives its view model through
 * getBaseViewModel(); the source comes from the view model or from the "SourceConfig" argument that
 * TabPagerAdapter sets. P and T are the page key and row types of the list.
 */
abstract class CardFragment<P, T, VM : CardViewModel> : BaseFragment<CardEvent>() {

    var binding: CardFragmentBinding? = null
    var adapter: CardAdapter? = null
    private var scrollUpPending = false

    val activityViewModel: HomeActivityViewModel by activityViewModels()

    abstract override fun getBaseViewModel(): VM

    /**
     * Lets a subclass configure the adapter once it is built.
     */
    open fun CardAdapter.setupAdapter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBaseViewModel().restoreSourceConfig(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The column count comes from Remote Config: a list reached before startup (a link) waits for it.
        if (!ensureAppReady()) return super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = getBaseViewModel()
        val cardBinding = CardFragmentBinding.inflate(inflater, container, false)
        cardBinding.lifecycleOwner = viewLifecycleOwner
        cardBinding.setCardViewModel(viewModel)
        cardBinding.setActivityModel(activityViewModel)
        val cardAdapter = CardAdapter(viewModel).apply { setupAdapter() }
        cardBinding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(viewModel.columnCount, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(requireContext().createCardSpacingDecoration())
            adapter = cardAdapter
        }
        adapter = cardAdapter
        binding = cardBinding
        // The empty state (shown while showNoContent): the view model's icon and message, as fragment_card_zero.
        FragmentCardZeroBinding.inflate(inflater, cardBinding.emptyContainer, true).let { zero ->
            viewModel.emptyIcon.observe(viewLifecycleOwner) { zero.imageView.setImageResource(it) }
            viewModel.messageText.observe(viewLifecycleOwner) { zero.titleText.text = it }
        }
        return cardBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getBaseViewModel()
        val cardAdapter = adapter ?: return
        viewModel.imageItems.observe(viewLifecycleOwner) { data ->
            cardAdapter.submitData(viewLifecycleOwner.lifecycle, data)
        }
        // The end of a refresh tells the view model whether the list is empty or starts with items;
        // an empty first page ends as an error with the CONTENT reason. The paging source's own refresh
        // state is read: the combined one follows the remote mediator, which never fails, so it stays
        // Loading after a source error.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cardAdapter.loadStateFlow.distinctUntilChangedBy { it.source.refresh }.collectLatest { states ->
                when (states.source.refresh) {
                    is LoadState.NotLoading -> {
                        if (cardAdapter.itemCount == 0) viewModel.onZeroItemsLoaded() else viewModel.onItemAtFrontLoaded()
                        // Rows that the reload put in front of the first shown one sit above it: back to the top.
                        if (scrollUpPending) binding?.recyclerView?.scrollToPosition(0)
                        scrollUpPending = false
                    }
                    is LoadState.Error ->
                        if (viewModel.uploadState.value?.second == ErrorReason.CONTENT) viewModel.onZeroItemsLoaded()
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getBaseViewModel().previewVisible.value = true
    }

    override fun onPause() {
        super.onPause()
        getBaseViewModel().previewVisible.value = false
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override suspend fun onUiEvent(event: CardEvent, data: Any?) {
        super.onUiEvent(event, data)
        when (event) {
            CardEvent.INVALIDATE, CardEvent.REFERSH -> adapter?.refresh()
            CardEvent.RETRY -> adapter?.retry()
            CardEvent.REFRESH_SCROLL_UP -> refreshAndScrollUpDefault()
            CardEvent.ITEM_CLICKED -> (data as Triple<*, *, *>).let { openDetail(it.first as Item, it.second as Int) }
            CardEvent.PUBLIC_PROFILE -> (data as Pair<*, *>).let {
                navigate(R.id.nav_public_profile_fragment, bundleOf("userId" to it.first as Int))
            }
            CardEvent.HIPSTER -> ((data as Pair<*, *>).first as Hipster).let { hipster ->
                navigate(R.id.filterFragment, bundleOf("filterId" to hipster.id, "filterData" to hipster.toFilter(), "from" to "hipster"))
            }
            CardEvent.TAG -> navigate(R.id.nav_tag_fragment, bundleOf("tagId" to data as Int, "from" to screenName))
            CardEvent.RULES -> navigate(
                R.id.nav_upload_rules_only_fragment,
                bundleOf("onlyShow" to true, "ruleId" to ((data as Int?) ?: -1))
            )
            CardEvent.SHOP -> Uri.parse((data as ShopProduct).url).openInCustomTab(requireContext())
            CardEvent.XAD -> (data as XAd).let { xAd ->
                openAd(requireContext(), xAd, analytics)
                xAd.clicked = true
                getBaseViewModel().xAdAction(xAd)
            }
            else -> {}
        }
    }

    private fun openDetail(item: Item, position: Int) {
        val viewModel = getBaseViewModel()
        // The clicked card takes the shared transition name when the list is shown again.
        // transitionEnabled lets the detail move its pager to the clicked item of the list.
        viewModel.scrollBackItemId.value = item.id
        activityViewModel.markDetailOpened()
        requireActivity().findNavController(R.id.navFragment).navigateIfExists(
            R.id.action_global_nav_detail_fragment,
            bundleOf("itemId" to item.id.toString(), "info" to DetailInfo(true, item.id, viewModel.scrollBackId) {
                // The detail pages through the same list, so its neighbours are a swipe away.
                DetailContent(viewModel.imageItems, viewModel.pagingMediator)
            })
        )
    }

    private fun navigate(destinationId: Int, args: Bundle) {
        try {
            requireActivity().findNavController(R.id.navFragment).navigate(destinationId, args)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Reloads the list from its first page and scrolls back to the top.
     */
    fun refreshAndScrollUpDefault() {
        scrollUpPending = true
        getBaseViewModel().refresh()
        binding?.recyclerView?.scrollToPositionWithSnap(0)
    }
}
