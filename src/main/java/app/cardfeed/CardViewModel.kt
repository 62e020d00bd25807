/*
 * Drives a paged card feed from a single selected source config: the show, search and restore
 * methods write sourceConfig, which reaches imageItems only once start-up work reports DONE. Each
 * config that gets through builds a new Pager, and every ItemDataSource the Pager creates is also
 * stored in dataSource. The inherited loading, refreshing, no-content and error flags are combined
 * into spinner states that wait 500 ms before showing a spinner but hide it at once. Clicks from
 * hipster, shop and ad cards, and tag picks, are forwarded as CardEvent dispatches.
 */
package app.cardfeed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.datasource.ItemDataSource
import app.datasource.ItemRepository
import app.datasource.PagedDataSource.SourceConfig
import app.hipster.HipsterDataSource
import app.launch.AsyncInitializer
import app.paging.PopularPagingSource
import app.shop.ShopMerger
import app.shop.ShopViewHolder
import app.tag.HipsterCardBinder
import app.util2.CombinedLiveData
import app.util2.combineBothTrue
import app.util2.mapLiveData
import app.util2.negate
import app.util2.setValueIfChanged
import app.util2.zipPairs
import app.xad.XAdMerger
import app.xad.XAdViewHolder
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.ShopProduct
import com.ixrito.app.net.data.container.XAd
import com.ixrito.app.util.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.random.Random
import logging.Logger
import sections.ListEntry
import sections.TagEntry

abstract class CardViewModel(
    val asyncInitializer: AsyncInitializer,
    private val dataSourceRepository: ItemRepository,
    context: Application,
    analytics: Analytics,
    private val hipsterRepository: HipsterDataSource? = null
) : UploadListViewModel(context, analytics),
    DiscoverListener<ListEntry>,
    HipsterCardBinder.OnHipsterClickListener,
    ShopViewHolder.ShopProductActionHandler,
    XAdViewHolder.AdSelectionListener {
	
	var dataSource: ItemDataSource? = null
	/**
	 * Drawn on first read and kept for the life of this view model; scrollBackId returns it, so
	 * each view model instance has its own id.
	 */
	val seed: Int by lazy(RandomSeedSupplier)
	val pageIndex2 = MutableLiveData<Int>()
	// Id of the card last opened; the card with this id takes the shared transition name scrollBackId
	val scrollBackItemId = MutableLiveData<Int>()
	val scrollBackId: Int get() = seed
	// True while the list is on screen; its images then load first
	val previewVisible = MutableLiveData(true)
	// The feed loads only once the app's start-up work (ignored users, reported items) is done
	val isReady: LiveData<Boolean> = asyncInitializer.state.map { it == AsyncInitializer.LaunchState.DONE }
	/**
	 * Null means no source: TypeSelectedMapper drops null, so clearing this starts no new pager
	 * and leaves the last one in place.
	 */
	val sourceConfig = MutableLiveData<SourceConfig?>()
	
	/**
	 * Written only through setShowLoading and refresh; loading2 exposes it read-only.
	 */
	private val showLoading = MutableLiveData(false)
	val loading2: LiveData<Boolean> = showLoading
	
	// Emits the selected source config only while the view model is ready for it
	private val typeSource: LiveData<SourceConfig> = sourceConfig.zipPairs(isReady).switchMap(TypeSelectedMapper).map(IdentityTypeMapper)
	
	/**
	 * Each config that typeSource passes builds a fresh Pager, while an IDLE config builds none
	 * and emits nothing. The paging source factory runs again on every invalidation, so dataSource
	 * points at the newest ItemDataSource. The config's type is written onto that source over
	 * whatever createDataSource read from sourceConfig. cachedIn keeps the paged data within
	 * viewModelScope across observer changes.
	 */
	@OptIn(ExperimentalPagingApi::class)
	open val imageItems: LiveData<PagingData<Any>> = typeSource.switchMap { type ->
		liveData {
			if (type.type != SourceConfig.SourceType.IDLE) {
				val pager = Pager(
					config = createPagingConfig(),
					remoteMediator = pagingMediator,
					pagingSourceFactory = {
						createDataSource()
							.also { dataSource->
								dataSource.sourceType = type
								this@CardViewModel.dataSource = dataSource
							}
					}
				)
				
				val data = pager.liveData
				emitSource(data)
			}
		}
	}.cachedIn(viewModelScope)
	
	/**
	 * Declared after imageItems but read only inside its liveData block, which runs once observed,
	 * by which time this field is set.
	 */
	val pagingMediator = PopularPagingSource()
	
	/**
	 * True only for a load into an empty list: loading is on, there is no data source or its
	 * startPosition is 0 or less, and loadRequested holds false. A null loadRequested gives false.
	 * For example, startPosition 20 gives false, because that load counts toward swipeRefreshState
	 * instead.
	 */
	private val emptyLoading = loading.map{ it && (dataSource?.startPosition ?: 0) <= 0 && loadRequested.value == false }
	/**
	 * A true waits 500 ms in LoadingDelayedMapper and a false passes at once; since switchMap
	 * drops the previous source, a false within those 500 ms keeps the true from ever reaching
	 * observers.
	 */
	val showLoadingDelayed = emptyLoading.switchMap(LoadingDelayedMapper)
	
	
	
	/**
	 * True when loading with startPosition above 0 while refreshing is also true; BothTrueCombiner
	 * treats a null on either side as false.
	 */
	open val swipeRefreshState: CombinedLiveData<Boolean, Boolean, Boolean> = CombinedLiveData(
		loading.map {
			it && (dataSource?.startPosition ?: 0) > 0
		},
		refreshing,
		combine = BothTrueCombiner
	)
	
	/**
	 * True only when there is no no-content state, no error and no empty-list load.
	 */
	val refreshing2: LiveData<Boolean> =
		(showNoContent.negate().combineBothTrue(showError.negate())).combineBothTrue((emptyLoading.mapLiveData(NegateBoolean)))
	
	
	
	/**
	 * Delayed the same way as showLoadingDelayed: true after 500 ms, false at once.
	 */
	val showSwipeRefresh: LiveData<Boolean> = refreshing2.switchMap(SwipeRefreshDelayedMapper)
	
	
	/**
	 * Falls back to a default SourceConfig when none is set. Each call builds new hipster, shop
	 * and ad mergers on viewModelScope and passes the initializer's ignored-user and reported-item
	 * ids.
	 */
	protected fun createDataSource(): ItemDataSource {
		val config = sourceConfig.value ?: SourceConfig()
		
		return ItemDataSource(
			dataSourceRepository,
			analytics,
			viewModelScope,
			config,
			uploadState,
			asyncInitializer.ignoredUserIds,
			asyncInitializer.reportedItemIds,
			hipsterMerger = HipsterMerger(hipsterRepository, viewModelScope),
			shopMerger = ShopMerger(viewModelScope, dataSourceRepository),
			xAdMerger = XAdMerger(viewModelScope, xAdRepository, appContext, analytics)
		)
	}
	
	fun invalidatePages(): Job = CardEvent.INVALIDATE.dispatch()
	
	fun showNewSource() = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.NEW))
	
	fun setShowLoading(show: Boolean) = showLoading.setValueIfChanged(show)
	
	
	/**
	 * Setting null makes typeSource emit nothing, so no new pager starts; onZeroItemsLoaded then
	 * sets the content error.
	 */
	fun clearSource() {
		sourceConfig.setValueIfChanged(null as SourceConfig?)
		onZeroItemsLoaded()
	}
	
	open fun onItemAtFrontLoaded() {
		Logger.log("feed onItemAtFrontLoaded")
		resetUploadState()
	}
	
	/**
	 * A null entry or an entry without a tag does nothing; otherwise only the tag id goes out with
	 * the TAG event.
	 */
	open fun onSourceSelected(entry: TagEntry?) {
		val tag = entry?.tag
		if (tag != null) {
			val id = tag.id
			CardEvent.TAG.dispatch(id)
		}
	}
	
	open fun onZeroItemsLoaded() {
		Logger.log("feed onZeroItemsLoaded")
		setContentError()
	}
	
	fun showProfile(profileId: Int) =
		sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.PROFILE, userId = profileId))
	
	fun addShopProduct(shopProduct: ShopProduct) {
		dataSourceRepository.cacheProducts(listOf(shopProduct))
	}
	
	/**
	 * Setting loadRequested to true keeps emptyLoading false during this load, so the empty-list
	 * spinner stays hidden before the refresh event is dispatched.
	 */
	open fun refresh(){
		showLoading.setValueIfChanged(false)
		loadRequested.setValueIfChanged(true)
		CardEvent.REFERSH.dispatch()
	}
	
	
	
	fun refreshScrollUp() {
		CardEvent.REFRESH_SCROLL_UP.dispatch()
	}
	
	fun showReview() = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.REVIEW))
	
	
	open fun search(query: String, filterIds: List<Int>?) {
		Logger.log("search: searchsearchsearch $query filterIds: $filterIds")
		sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.SEARCH, query = query, filterIds = filterIds))
	}
	
	
	
	fun showTag(tagId: Int, filterIds: List<Int>?) =
		sourceConfig.setValueIfChanged(
			SourceConfig(SourceConfig.SourceType.TAG, tagId = tagId, filterIds = filterIds)
		)
	
	
	
	fun showTrending() = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.TRENDING))
	
	
	fun showUploads() = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.UPLOADS))
	
	
	/**
	 * The cast throws ClassCastException for any entry that is not a TagEntry.
	 */
	override fun onDiscover(item: ListEntry) = onSourceSelected(item as TagEntry)
	
	
	// app.tag.HipsterCardBinder.OnHipsterClickListener
	override fun onClick(hipster: Hipster, _clickedView: View) {
		CardEvent.HIPSTER.dispatch(hipster to _clickedView)
	}
	
	override fun onAdSelected(xAd: XAd) {
		CardEvent.XAD.dispatch(xAd)
	}
	

	
	/**
	 * Runs the base request first, then the same steps as refresh.
	 */
	override fun requestLoad() {
		super.requestLoad()
		refresh()
	}
	
	override fun onShopProductClicked(product: ShopProduct) {
		CardEvent.SHOP.dispatch(product)
	}
	
	/**
	 * Returns null only when there is no bundle and Unit otherwise, even when the bundle has
	 * nothing under "SourceConfig", in which case sourceConfig keeps its value.
	 */
	fun restoreSourceConfig(arguments: Bundle?): Unit? {
		if (arguments == null) {
			return null
		}
		val serializable = arguments.getSerializable("SourceConfig") as SourceConfig?
		if (serializable != null) {
			sourceConfig.setValueIfChanged(serializable)
		}
		return Unit
	}
	
	fun showBookmarks() = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.BOOKMARKS))
	
	
	override fun onCleared() {
		super.onCleared()
		// Only the newest source created by the pager factory is referenced here, so only it is
		// stopped.
		dataSource?.stopLoading()
	}
	
	fun showFilter(filterId: Int) = sourceConfig.setValueIfChanged(SourceConfig(SourceConfig.SourceType.FILTER, filterIds = listOf(filterId)))
	
	/**
	 * Emits the config only when the ready flag is true and the config is non-null; a null or
	 * false flag, or a null config, yields a LiveData that never emits.
	 */
	private object TypeSelectedMapper : (Pair<SourceConfig?, Boolean?>) -> LiveData<SourceConfig> {
		override fun invoke(pair: Pair<SourceConfig?, Boolean?>): LiveData<SourceConfig> {
			return liveData {
				if (pair.second == null || pair.second == false) {
					return@liveData
				}
				val config = pair.first ?: return@liveData
				emit(config)
			}
		}
	}
	
	private object IdentityTypeMapper : (SourceConfig) -> SourceConfig {
		override fun invoke(type: SourceConfig) = type
	}
	

	/**
	 * Public, unlike the other mappers, but behaves the same as SwipeRefreshDelayedMapper.
	 */
	object LoadingDelayedMapper : Function1<Boolean, LiveData<Boolean>> {
		
		override fun invoke(show: Boolean): LiveData<Boolean> {
			return liveData {
				if(show){
					delay(500)
				}
				emit(show)
			}
		}
	}
	
	private object SwipeRefreshDelayedMapper : Function1<Boolean, LiveData<Boolean>> {
		override fun invoke(show: Boolean): LiveData<Boolean> {
			return liveData {
				if(show){
					delay(500)
				}
				emit(show)
			}
		}
	}
	
	private object NegateBoolean : (Boolean) -> Boolean {
		override fun invoke(value: Boolean) = !value
	}
	
	private object BothTrueCombiner : (Boolean?, Boolean?) -> Boolean {
		override fun invoke(_loading: Boolean?, _refreshing: Boolean?) = _loading == true && _refreshing == true
	}
	
	private object RandomSeedSupplier : () -> Int {
		override fun invoke() = Math.abs(Random.nextInt())
	}
	
}
